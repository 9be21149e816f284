/*
 * Fetches the call socket service from the app's network service on every invocation, and throws
 * if the lookup returns null.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.alrivio.App
import k7.CallSocketService

internal object CallManagerCallSocketServiceClosure2 : () -> CallSocketService {
    override fun invoke(): CallSocketService {
        return App.instance.networkService.getService(CallSocketService::class.java)!!
    }
}
