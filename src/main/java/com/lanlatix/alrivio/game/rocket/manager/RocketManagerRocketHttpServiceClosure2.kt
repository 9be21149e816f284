/*
 * Builds a RocketHttpService from the app-wide network service each time it is invoked.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.alrivio.App
import rocketapi.RocketHttpService

internal object RocketManagerRocketHttpServiceClosure2 : () -> RocketHttpService {

    override fun invoke(): RocketHttpService = App.instance.networkService.createService(RocketHttpService::class.java)
}
