package com.lanlatix.alrivio.entereffect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.entereffect.manager.enterEffectManager
import com.lanlatix.alrivio.entereffect.viewmodel.EnterEffectViewModel
import com.lanlatix.alrivio.module.entereffect.entereffect.IEnterEffectService
import profile.download.DownloadRepository

/**
 * The enter-effect feature behind EnterEffectModule.
 */
class EnterEffectServiceImpl : IEnterEffectService {

    override val service: IEnterEffectService get() = this

    override fun play() {
        enterEffectManager.start()
    }

    /**
     * The manager starts listening for enter pushes when the first room asks for its effects.
     */
    override fun getEffect(owner: ViewModelStoreOwner): DownloadRepository {
        play()
        return ViewModelProvider(owner)[EnterEffectViewModel::class.java]
    }
}
