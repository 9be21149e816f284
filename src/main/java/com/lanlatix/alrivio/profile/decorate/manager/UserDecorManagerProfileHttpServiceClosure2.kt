/*
 * Asks the application's network service for a ProfileHttpService implementation on each
 * invocation.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.App
import uf.ProfileHttpService

internal object UserDecorManagerProfileHttpServiceClosure2 : Function0<ProfileHttpService> {
    override fun invoke(): ProfileHttpService {
        return App.instance.networkService.createService(ProfileHttpService::class.java)
    }
}
