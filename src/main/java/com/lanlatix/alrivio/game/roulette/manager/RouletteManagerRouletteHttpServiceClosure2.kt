/*
 * Supplies the roulette HTTP service, requested from the application's network service on every
 * invocation.
 */
package com.lanlatix.alrivio.game.roulette.manager

import com.lanlatix.alrivio.App
import http.RouletteHttpService

internal object RouletteManagerRouletteHttpServiceClosure2 : () -> RouletteHttpService {
    override fun invoke(): RouletteHttpService {
        return App.instance.networkService.createService(RouletteHttpService::class.java)
    }
}
