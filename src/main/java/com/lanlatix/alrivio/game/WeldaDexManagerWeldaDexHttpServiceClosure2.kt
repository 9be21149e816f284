/*
 * Singleton factory that asks the application's network service for a WeldaDexHttpService on every
 * call.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.App
import gamehubapi.WeldaDexHttpService

object WeldaDexManagerWeldaDexHttpServiceClosure2 : () -> WeldaDexHttpService {
    override fun invoke(): WeldaDexHttpService {
        return App.instance.networkService.createService(WeldaDexHttpService::class.java)
    }
}
