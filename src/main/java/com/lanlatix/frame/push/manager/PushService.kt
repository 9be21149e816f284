/*
 * Implements PushServiceApi using Firebase for tokens and an HTTP service built from the bound
 * AuthSession's network client. setPushCallback should come first, because messages and new tokens
 * are ignored until serviceConfig is set. Token reports run as coroutines launched from this
 * BaseFrame.
 */
package com.lanlatix.frame.push.manager

import android.content.Intent
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import app.log2.Logger2
import pushapi.PushHttpService
import app.auth.AuthSession
import app.push.PushMessage
import app.push.RegisterTokenReq as TokenReportRequest
import pushtoken.TokenListener

class PushService: BaseFrame<FrameListener>(), PushServiceApi {

    /**
     * Built on first read, so if it is first read while serviceConfig is null, it stays null for
     * good.
     */
    internal val pushHttpService by lazy { serviceConfig?.getNetworkClient()?.createService(PushHttpService::class.java) }

    internal var serviceConfig: AuthSession? = null

    /**
     * The token arrives asynchronously. A failed fetch is logged under tag_push and gives
     * onFailure.
     */
    fun fetchPushToken(listener: TokenListener) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger2.e("tag_push", "Fetching FCM registration token failed", task.exception)
                listener.onFailure()
                return@addOnCompleteListener
            }
            val token = task.result
            // Message is built but not logged
            "PushManager, getToken: $token"
            listener.onSuccess(token)
        }
    }

    override fun setPushCallback(serviceConfig: AuthSession) {
        this.serviceConfig = serviceConfig
    }

    override fun handlePushMessage(pushMessage: PushMessage) {
        serviceConfig?.registerListener(pushMessage)
    }

    override fun onNewToken(token: String) {
        serviceConfig?.onNewToken(token)
    }

    /**
     * Missing extras read as -1, so null is returned unless both push_id and msgtype are present
     * and non-negative; title and content are not restored.
     */
    override fun parsePushIntent(intent: Intent): PushMessage? {
        val pushId = intent.getLongExtra("push_id", -1)
        val msgType = intent.getLongExtra("msgtype", -1)
        if (pushId < 0 || msgType < 0) {
            return null
        }
        val deeplink = intent.getStringExtra("deeplink")
        return PushMessage(
            pushId = pushId,
            messageType = msgType,
            pushTitle = null,
            pushContent = null,
            deeplink = deeplink,
        )
    }

    override fun reportToken(token: String) {
        // A null serviceConfig counts as not connected.
        if (serviceConfig?.isConnected() != true) {
            return
        }
        launch {
            pushHttpService?.reportPushToken(
                TokenReportRequest(
                    deviceToken = token
                )
            )
        }
    }

    /**
     * Unlike reportToken, this path skips the connection check; fetch failures and null or empty
     * tokens are dropped silently.
     */
    override fun getPushTokenAndReport() {
        fetchPushToken(object : TokenListener {
            override fun onFailure() {}

            override fun onSuccess(token: String?) {
                if (token.isNullOrEmpty()) {
                    return
                }
                launch {
                    pushHttpService?.reportPushToken(
                        TokenReportRequest(
                            deviceToken = token
                        )
                    )
                }
            }
        })
    }
}
