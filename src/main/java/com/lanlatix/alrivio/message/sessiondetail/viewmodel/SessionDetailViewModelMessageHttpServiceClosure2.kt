/*
 * Creates a MessageHttpService through the app's network service on every call; nothing is cached
 * here.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.App
import messageapi.MessageHttpService

internal object SessionDetailViewModelMessageHttpServiceClosure2 : () -> MessageHttpService {
    override fun invoke(): MessageHttpService {
        return App.instance.networkService.createService(MessageHttpService::class.java)
    }
}
