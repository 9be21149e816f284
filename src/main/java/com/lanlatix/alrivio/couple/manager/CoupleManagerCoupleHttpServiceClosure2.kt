/*
 * Supplies the couple HTTP API by asking the app-wide network service to create it.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.App
import http.CoupleService as CoupleHttpApi

internal object CoupleManagerCoupleHttpServiceClosure2 : () -> CoupleHttpApi {
    override fun invoke(): CoupleHttpApi {
        return App.instance.networkService.createService(CoupleHttpApi::class.java)
    }
}
