package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.App
import uf.ProfileHttpService

/**
 * Returns a ProfileHttpService obtained from the app's network service each time it is invoked.
 */
object ProfileViewModelProfileHttpServiceClosure2 : () -> ProfileHttpService {
    override fun invoke(): ProfileHttpService {
        return App.instance.networkService.createService(ProfileHttpService::class.java)
    }
}
