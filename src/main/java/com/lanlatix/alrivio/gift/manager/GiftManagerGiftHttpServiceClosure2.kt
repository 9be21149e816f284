/*
 * Creates the gift HTTP API client from the application's network service each time it is invoked.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.App
import http.GiftHttpService

internal object GiftManagerGiftHttpServiceClosure2 : () -> GiftHttpService {
    override fun invoke(): GiftHttpService {
        return App.instance.networkService.createService(GiftHttpService::class.java)
    }
}
