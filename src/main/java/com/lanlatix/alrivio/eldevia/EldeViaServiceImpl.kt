/*
 * Provides the game's service interface by passing calls on to the game manager, an HTTP service,
 * a local store and the sound manager. Entrance visibility comes from a network call, while game
 * status and round info are read from the manager on each access rather than cached. Mic seat
 * updates are pushed to the manager unchanged. It also creates the game fragment and hands out the
 * game view model typed as EldeViaGameApi.
 */
package com.lanlatix.alrivio.eldevia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.IEldeViaService
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.getSoundManager
import eldevia.EldeViaGameApi
import service.MicGrabHttpService
import app.settings.Result2 as Resource2

class EldeViaServiceImpl : IEldeViaService {
    /**
     * Built from the app's network service on first use, then reused for later calls.
     */
    private val eldeViaHttpService by lazy { App.instance.networkService.createService(MicGrabHttpService::class.java) }

    override suspend fun isEldeViaEntranceShow(): Boolean {
        // A failure and a success with no data both give false; only an explicit show of true
        // gives true.
        return when (val res = eldeViaHttpService.fetchEldeViaEntrance()) {
            is Resource2.Failure -> false
            is Resource2.Success -> res.data.data?.show == true
        }
    }

    override fun updateMicSeats(micInfo: Map<Int, MicSeatInfo>) {
        // The whole seat map, keyed by Int, is passed on as it is.
        getEldeViaManager().handleMicSeatGameInfoUpdate(micInfo)
    }

    override val gameStatus: EldeViaGameStatus
        get() = getEldeViaManager().currentGameStatus()

    override val roundInfo: EldeViaGameInfo?
        get() = getEldeViaManager().gameInfo()

    override fun playSound(sound: EldeViaSound) {
        // The game's sounds belong to its room: outside a room none plays.
        if (!RoomManager.isInRoom()) {
            return
        }
        getSoundManager().play(SoundScene.RoomGame, sound.soundName)
    }

    override val round: Int
        get() = EldeViaLocalService.getMaxUnPrepareSeconds()

    override fun createEldeViaFragment(): IEldeViaFragment {
        // Returns a new fragment on every call.
        return EldeViaFragment()
    }

    override fun getViewModel(viewModelStoreOwner: ViewModelStoreOwner): EldeViaGameApi {
        // The same factory as the fragment's is used, so an owner shared with the fragment gets the
        // same instance.
        return ViewModelProvider(viewModelStoreOwner, EldeViaViewModelFactory()).get(EldeViaViewModel::class.java)
    }

    override val service: IEldeViaService
        get() = this

}
