/*
 * Contract for the push layer: binding a session, routing messages and tokens, parsing
 * notification intents and reporting device tokens.
 */
package com.lanlatix.frame.push.manager

import android.content.Intent
import app.auth.AuthSession
import app.push.PushMessage

interface PushServiceApi {
    fun setPushCallback(serviceConfig: AuthSession)
    fun handlePushMessage(pushMessage: PushMessage)
    fun onNewToken(token: String)
    fun parsePushIntent(intent: Intent): PushMessage?
    fun reportToken(token: String)
    fun getPushTokenAndReport()
}
