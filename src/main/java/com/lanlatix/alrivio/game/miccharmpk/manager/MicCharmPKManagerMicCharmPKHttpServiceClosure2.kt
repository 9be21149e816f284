/*
 * Builds a MicCharmPKHttpService when invoked by asking the app's network service to create one
 * for that interface.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import com.lanlatix.alrivio.App
import pkhttp.MicCharmPKHttpService

internal object MicCharmPKManagerMicCharmPKHttpServiceClosure2 : () -> MicCharmPKHttpService {
    override fun invoke(): MicCharmPKHttpService = App.instance.networkService.createService(MicCharmPKHttpService::class.java)
}
