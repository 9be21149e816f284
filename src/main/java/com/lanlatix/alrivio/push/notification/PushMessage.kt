package com.lanlatix.alrivio.push.notification

import com.lanlatix.alrivio.push.data.PushPayload

/**
 * Values are read from the payload once, at construction; later changes to the payload are not
 * seen here.
 */
class PushMessage(pushMessage: PushPayload, val channelId: String) {
    val messageId: Long = pushMessage.messageId
    val sendTime: Long = pushMessage.sendTime
    val title: String? = pushMessage.title
    val content: String? = pushMessage.content
    val targetUrl: String? = pushMessage.targetUrl
    val extras: Map<String, String>? = pushMessage.extras

    /**
     * Null when extras is null or has no "large_icon_url" key.
     */
    val largeIconUrl: String? get() = extras?.get("large_icon_url")
}
