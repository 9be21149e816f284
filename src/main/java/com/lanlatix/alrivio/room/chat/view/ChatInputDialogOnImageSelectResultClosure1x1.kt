/*
 * Handles the Resource2 result of an image send. Loading is dismissed and deleteProcessedImage
 * runs before the result is examined, so both happen on every outcome. Success wraps result.data
 * and the processed size in an ImageContent, typed GIF or IMAGE, and sends it through the chat
 * view model. Failure shows a toast, and other states do nothing.
 */
package com.lanlatix.alrivio.room.chat.view

import com.lanlatix.frame.imageselect.processor.ProcessedImage
import com.lanlatix.alrivio.room.chat.data.MessageType
import message.ChatMessage
import message.ImageContent
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class ChatInputDialogOnImageSelectResultClosure1x1(
    private val dialog: ChatInputDialog,
    private val path: String,
    private val processed: ProcessedImage,
    private val isGifImage: Boolean
) : (Resource2<String>) -> Unit {
    override fun invoke(result: Resource2<String>) {
        dialog.dismissLoading()
        dialog.deleteProcessedImage(path, processed.processPath)
        when (result) {
            is Resource2.Success -> {
                val contentToSend = ChatMessage.create(
                    if (isGifImage) MessageType.GIF else MessageType.IMAGE,
                    ImageContent(result.data, processed.imageWidth, processed.imageHeight)
                )
                dialog.chatMessageViewModel.sendChatMessage(contentToSend)
            }

            is Resource2.Failure -> ToastUtil.showFailToast(result)
            else -> {}
        }
    }
}
