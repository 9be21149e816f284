/*
 * Connects the push library's AuthSession to the app: it supplies the app's network client,
 * reports the login state as the connection state, forwards each incoming message to
 * PushMessageDispatcher and passes new tokens to attribution reporting.
 */
package com.lanlatix.alrivio.push

import com.lanlatix.frame.network.NetworkClient
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import app.push.PushMessage
import app.auth.AuthSession

class PushCallbackImpl : AuthSession {
    override fun getNetworkClient(): NetworkClient {
        return App.instance.networkService
    }

    override fun isConnected(): Boolean {
        return AccountModule.isLoggedIn()
    }

    override fun registerListener(pushMessage: PushMessage) {
        PushMessageDispatcher.dispatchPushMessage(pushMessage)
    }

    override fun onNewToken(token: String) {
        AttributionModule.reportToken(token)
    }
}
