/*
 * Declares the enter-effect contract of playing an effect and getting a nullable
 * DownloadRepository for a ViewModelStoreOwner, as a ServiceProvider of itself.
 */
package com.lanlatix.alrivio.module.entereffect.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import profile.download.DownloadRepository

interface IEnterEffectService : ServiceProvider<IEnterEffectService>{
    fun play()

    fun getEffect(owner: ViewModelStoreOwner): DownloadRepository?
}
