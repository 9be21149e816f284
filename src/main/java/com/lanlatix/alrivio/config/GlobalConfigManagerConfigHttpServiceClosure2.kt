/*
 * Supplies a GlobalConfigApi client, created through the app's network service each time it is
 * invoked.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.alrivio.App

internal object GlobalConfigManagerConfigHttpServiceClosure2 : () -> GlobalConfigApi {
    override fun invoke(): GlobalConfigApi {
        return App.instance.networkService.createService(GlobalConfigApi::class.java)
    }
}
