package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.App
import http.ProfileHttpService

object ProfileViewModelProfileHttpServiceClosure2 : () -> ProfileHttpService {
    override fun invoke(): ProfileHttpService {
        // Each call creates a new service instance from the app's restful client.
        return App.get().restfulHttpService().createService(ProfileHttpService::class.java)
    }
}
