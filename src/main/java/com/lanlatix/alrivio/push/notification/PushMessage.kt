/*
 * Copies the fields of a received push payload once, at construction, and pairs them with the
 * notification channel id given by the caller.
 */
package com.lanlatix.alrivio.push.notification

import app.push.PushMessage as PushPayload

class PushMessage(pushMessage: PushPayload, val channelId: String) {
    val messageId: Long = pushMessage.pushId
    val msgType: Long = pushMessage.messageType
    val title: String? = pushMessage.pushTitle
    val content: String? = pushMessage.pushContent
    val targetUrl: String? = pushMessage.deeplink
    val extras: Map<String, String>? = pushMessage.paramMap

    /**
     * Looked up in extras on each read; null when extras is null or lacks the key.
     */
    val largeIconUrl: String? get() = extras?.get("large_icon_url")
}
