/*
 * Supplies a LevelHttpService by asking the app's network service on each invocation.
 */
package com.lanlatix.alrivio.level.viewmodel

import com.lanlatix.alrivio.App
import levelapi.LevelHttpService

internal object LevelViewModelLevelHttpServiceClosure2 : Function0<LevelHttpService> {
    /**
     * App.instance must be available before this is invoked.
     */
    override fun invoke(): LevelHttpService = App.instance.networkService.createService(LevelHttpService::class.java)
}
