/*
 * Builds a new ProfileHttpService from the app-wide network service each time it is invoked.
 */
package com.lanlatix.alrivio.profile.manager

import uf.ProfileHttpService
import com.lanlatix.alrivio.App

object ProfileManagerProfileHttpServiceClosure2 : () -> ProfileHttpService {

    override fun invoke(): ProfileHttpService =
        App.instance.networkService.createService(ProfileHttpService::class.java)
}
