/*
 * Acts as a singleton supplier that asks the app's network service for a ProfileHttpService on
 * every invocation.
 */
package com.lanlatix.alrivio.profile.country.manager

import com.lanlatix.alrivio.App
import uf.ProfileHttpService

/**
 * ProfileHttpService 延迟提供器
 */
internal object CountryManagerProfileHttpServiceClosure2 : () -> ProfileHttpService {

    override fun invoke(): ProfileHttpService {
        return App.instance.networkService.createService(ProfileHttpService::class.java)
    }
}
