package com.lanlatix.alrivio.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.room.data.MicSeatInfo
import eldevia.EldeViaGameApi

/**
 * Every member forwards to service, so callers behave the same whether the feature module is
 * loaded or the fallback from createService is in use.
 */
object EldeViaModule : BaseDynamicModule<IEldeViaService>(IEldeViaService::class), IEldeViaService {

    override val featureName: String
        get() = "eldevia"

    override val gameStatus: EldeViaGameStatus
        get() = service.gameStatus

    override val round: Int
        get() = service.round

    override val roundInfo: EldeViaGameInfo?
        get() = service.roundInfo

    override fun updateMicSeats(micInfo: Map<Int, MicSeatInfo>) {
        service.updateMicSeats(micInfo)
    }

    override suspend fun isEldeViaEntranceShow(): Boolean = service.isEldeViaEntranceShow()

    override fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): EldeViaGameApi? {
        return service.getViewModel(viewModelStoreOwner)
    }

    override fun playSound(sound: EldeViaSound) {
        service.playSound(sound)
    }

    override fun createEldeViaFragment(): IEldeViaFragment? {
        return service.createEldeViaFragment()
    }

    /**
     * Fallback used when no real service is available: it reports NONE status, round 0, no round
     * info, view model or game screen, and ignores seat updates and sound requests.
     */
    override fun createService(): IEldeViaService {
        return object : IEldeViaService {
            override val gameStatus: EldeViaGameStatus
                get() = EldeViaGameStatus.NONE
            override val round: Int
                get() = 0
            override val roundInfo: EldeViaGameInfo?
                get() = null
            override fun updateMicSeats(micInfo: Map<Int, MicSeatInfo>) {
            }
            override suspend fun isEldeViaEntranceShow(): Boolean = false
            override fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): EldeViaGameApi? {
                return null
            }

            override fun playSound(sound: EldeViaSound) {
            }

            override fun createEldeViaFragment(): IEldeViaFragment? {
                return null
            }

            /**
             * Returns null so the fallback never hands out a further delegate.
             */
            override val service: IEldeViaService?
                get() = null
        }
    }

}
