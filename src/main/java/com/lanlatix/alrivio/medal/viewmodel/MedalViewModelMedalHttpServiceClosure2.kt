/*
 * Creates a MedalHttpService from the app's network service; each invocation calls createService
 * again.
 */
package com.lanlatix.alrivio.medal.viewmodel

import api.MedalHttpService
import com.lanlatix.alrivio.App

internal object MedalViewModelMedalHttpServiceClosure2 : () -> MedalHttpService {

    override fun invoke(): MedalHttpService = App.instance.networkService.createService(MedalHttpService::class.java)

}
