/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the shared pushService. Incoming
 * data messages become a PushMessage. New registration tokens are reported to the server and also
 * forwarded to the auth session.
 */
package com.lanlatix.frame.push.fcm

import com.lanlatix.frame.push.manager.pushService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.push.PushMessage

class WeNextFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages whose data carries the af-uinstall-tracking key are dropped before any push
        // handling.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }

        val data = remoteMessage.data
        val messageId = remoteMessage.messageId
        val messageType = remoteMessage.messageType
        // Message is built but not logged
        "onMessageReceived,data:$data,messageId:${messageId}messageType:$messageType"
        val pushPayload: Map<String, String> = remoteMessage.data
        // A missing or non-numeric push_id or msgtype becomes -1, and the full data map is kept as
        // paramMap.
        val msg = PushMessage(
            pushId = pushPayload["push_id"]?.toLongOrNull() ?: -1L,
            messageType = pushPayload["msgtype"]?.toLongOrNull() ?: -1L,
            pushTitle = pushPayload["title"],
            pushContent = pushPayload["message"],
            deeplink = pushPayload["deeplink"],
            paramMap = pushPayload,
        )
        pushService.handlePushMessage(msg)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Message is built but not logged
        "onNewToken:$token"
        pushService.reportToken(token)
        pushService.onNewToken(token)
    }
}
