/*
 * Gives the enter-effect feature a singleton entry point that calls install() before it forwards
 * play and getEffect to service. Through createService it also supplies an implementation whose
 * play does nothing and whose getEffect and service return null.
 */
package com.lanlatix.alrivio.module.entereffect.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import profile.download.DownloadRepository

object EnterEffectModule : BaseDynamicModule<IEnterEffectService>(IEnterEffectService::class), IEnterEffectService {

    override val featureName: String get() = "entereffect"

    /**
     * install() has to run before service is read, so that the call reaches the installed
     * implementation.
     */
    override fun play() {
        install()
        service.play()
    }

    override fun createService()= object :IEnterEffectService{
        override fun play() {

        }

        override fun getEffect(owner: ViewModelStoreOwner): DownloadRepository? {
            return null
        }

        override val service: IEnterEffectService?
            get() = null
    }

    override fun getEffect(owner: ViewModelStoreOwner): DownloadRepository? {
        install()
        return service.getEffect(owner)
    }
}
