/*
 * Returns the MicGrabSocketService registered with the app's network service, throwing
 * NullPointerException if getService yields null.
 */
package com.lanlatix.alrivio.eldevia.manager

import service.MicGrabSocketService
import com.lanlatix.alrivio.App

internal object EldeViaManagerEldeViaSocketServiceClosure2 : () -> MicGrabSocketService {
    override fun invoke(): MicGrabSocketService {
        return App.instance.networkService.getService(MicGrabSocketService::class.java)!!
    }
}
