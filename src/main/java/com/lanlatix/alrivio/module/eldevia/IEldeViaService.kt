package com.lanlatix.alrivio.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.room.data.MicSeatInfo
import eldevia.EldeViaGameApi

/**
 * Contract for the mic grab feature; callers reach it through EldeViaModule rather than directly.
 */
interface IEldeViaService : ServiceProvider<IEldeViaService> {

    val gameStatus: EldeViaGameStatus

    val round: Int

    /**
     * Null when no round data is available, as in the fallback service.
     */
    val roundInfo: EldeViaGameInfo?

    fun updateMicSeats(micInfo: Map<Int, MicSeatInfo>)

    /** Whether the room list shows the mic grab entrance. */
    suspend fun isEldeViaEntranceShow(): Boolean

    /**
     * 获取游戏进度ViewModel
     */
    fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): EldeViaGameApi?

    /**
     * 播放音乐
     */
    fun playSound(sound: EldeViaSound)
    /** The game screen shown inside the grab-mic room, or null without the feature. */
    fun createEldeViaFragment(): IEldeViaFragment?

}
