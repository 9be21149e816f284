package com.lanlatix.alrivio.eldevia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel2
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import gamedata.MicGrabGameInfo
import httpapi.MicGrabHttpService
import app.settings.Result2 as Resource2

class EldeViaServiceImpl : EldeViaService {
    private val eldeViaHttpService by lazy { App.instance.httpClient.create(MicGrabHttpService::class.java) }

    override suspend fun showEldeViaEntrance(): Boolean {
        // A failed request or a missing body both mean the entrance stays hidden.
        return when (val res = eldeViaHttpService.fetchEldeViaEntrance()) {
            is Resource2.Failure -> false
            is Resource2.Success -> res.data.data?.show == true
        }
    }

    override fun updateMicSeatInfo(micInfo: Map<Int, MicSeatInfo>) {
        getEldeViaManager().updateMicSeatInfo(micInfo)
    }

    override fun getGameStatus(): EldeViaGameStatus = getEldeViaManager().getGameStatus()
    override fun getGameData(): MicGrabGameInfo? = getEldeViaManager().getGameData()

    override fun playSound(sound: EldeViaSound) {
        // Sounds are skipped while the user is inside a room, so they play only outside one.
        if (RoomManager.isInRoom()) {
            return
        }
        App.instance.soundManager.play(sound.soundName)
    }

    override fun getLocalCount(): Int {
        return EldeViaLocalService.getMaxUnPrepareSeconds2()
    }

    override fun createFragment(): IEldeViaFragment {
        return EldeViaFragment()
    }

    override fun obtainViewModel(owner: ViewModelStoreOwner): EldeViaViewModel2 {
        // The instance is always a EldeViaViewModel returned as EldeViaViewModel2; the same
        // factory as the fragment's is used, so an owner shared with the fragment gets the same
        // instance.
        return ViewModelProvider(owner, EldeViaViewModelFactory()).get(EldeViaViewModel::class.java)
    }

    override fun getService(): EldeViaService {
        return this
    }

}
