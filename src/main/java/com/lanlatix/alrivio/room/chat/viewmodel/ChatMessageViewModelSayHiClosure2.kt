/*
 * Builds a say-hi chat message to another user and adds it to the view model. It fetches the
 * target's profile and starts the text with a clickable at-user span of their name. It then
 * appends a greeting from the chat config in the current language, or a string resource when there
 * is none. When the config maps the user's region to gift ids, one random gift is attached with
 * its icon.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import android.text.SpannableStringBuilder
import message.ChatMessage
import chat.content.SayHiMessageData
import message.TextMessage
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import app.span.AtUserDataBindingSpan as ClickableSpanItem

internal class ChatMessageViewModelSayHiClosure2(
    private val toUid: Long,
    private val viewModel: ChatMessageViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ProfileManager.getUserInfo(toUid)
        // If the profile lookup is not a Success or its data is null, nothing is sent.
        val toUser = (result as? Resource.Success)?.data ?: return
        val sayHiConfig = viewModel.getChatConfig()
        val ssb = SpannableStringBuilder()
        ssb.append(DataBindingSpanHelper.toSpannable(ClickableSpanItem(toUid, toUser.name)))
        ssb.append(
            sayHiConfig?.randomContent(getLanguageManager().languageCode)
                ?: ResourceUtils.getString(R.string.room_chat_message_say_hi)
        )
        val textMessage = TextMessage(ssb.toString())
        // A gift is attached only when the config lists gifts for the user's region
        val giftId =
            if (toUser.region.isNullOrEmpty()) null else sayHiConfig?.regionGifts
                ?.get(toUser.region)
                ?.randomOrNull()
        // Without a gift id, the message is sent at once with the span and no gift list.
        if (giftId == null) {
            textMessage.setSpannable(ssb)
            viewModel.addMessages(listOf(ChatMessage.create(MessageType.TEXT, textMessage)))
            return
        }
        val giftResult = GiftModule.getGiftInfo(giftId)
        // A failed gift lookup still sends the message, just without a gift list.
        val giftInfo = if (giftResult is Resource.Success) giftResult.data else null
        if (giftInfo != null) {
            textMessage.setGiftList(listOf(SayHiMessageData(toUid, giftId, giftInfo.iconUrl)))
        }
        textMessage.setSpannable(ssb)
        viewModel.addMessages(listOf(ChatMessage.create(MessageType.TEXT, textMessage)))
    }
}
