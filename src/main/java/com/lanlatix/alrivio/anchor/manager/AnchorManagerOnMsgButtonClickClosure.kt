/*
 * Runs a message button's action: it posts the button body to the button's URL through the
 * manager's API, then has the manager reply to the message as read.
 */
package com.lanlatix.alrivio.anchor.manager

import anchormessage.AnchorMessage
import anchormessage.AnchorMessageButton
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class AnchorManagerOnMsgButtonClickClosure(
    private val msgBtn: AnchorMessageButton,
    private val anchorManager: AnchorManager,
    private val message: AnchorMessage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Button body is sent as UTF-8 JSON; a null body sends an empty one.
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = (msgBtn.body ?: "").toRequestBody(mediaType)
        anchorManager.getApi().sendButtonRequest(msgBtn.url, requestBody)
        // This runs only after sendButtonRequest returns normally, so a thrown request error skips
        // the read reply.
        anchorManager.launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
    }
}
