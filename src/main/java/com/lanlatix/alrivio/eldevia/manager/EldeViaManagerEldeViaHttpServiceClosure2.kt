/*
 * Asks the app-wide network service to create a MicGrabHttpService each time it is invoked, then
 * returns it.
 */
package com.lanlatix.alrivio.eldevia.manager

import service.MicGrabHttpService
import com.lanlatix.alrivio.App

internal object EldeViaManagerEldeViaHttpServiceClosure2 : Function0<MicGrabHttpService> {
    override fun invoke(): MicGrabHttpService {
        val service = App.instance.networkService.createService(MicGrabHttpService::class.java)
        return service
    }
}
