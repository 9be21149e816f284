/*
 * Asks the application's network service for a couple HTTP service on every invocation; this
 * object caches nothing.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.alrivio.App
import http.CoupleHttpService

internal object LoveHouseViewModelLoveHouseHttpServiceClosure2 : () -> CoupleHttpService {
    override fun invoke(): CoupleHttpService {
        return App.instance.networkService.createService(CoupleHttpService::class.java)
    }
}
