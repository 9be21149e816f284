/*
 * Creates a new MicGrabHttpService from the app's network service on every invocation.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import com.lanlatix.alrivio.App
import service.MicGrabHttpService

object EldeViaViewModelEldeViaHttpServiceClosure2 : () -> MicGrabHttpService {
    override fun invoke(): MicGrabHttpService = App.instance.networkService.createService(MicGrabHttpService::class.java)
}
