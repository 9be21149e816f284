/*
 * Creates a SinglePKHttpApi from the app's network service on each invocation; it keeps no
 * instance itself.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.App
import pkapi.SinglePKHttpApi

internal object SinglePKManagerSinglePKHttpServiceClosure2 : () -> SinglePKHttpApi {
    override fun invoke(): SinglePKHttpApi {
        return App.instance.networkService.createService(SinglePKHttpApi::class.java)
    }
}
