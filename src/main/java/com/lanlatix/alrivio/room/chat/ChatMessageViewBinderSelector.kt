/*
 * Picks the view binder class for a chat list row from the message's type, so the multi-type
 * adapter can draw each message kind with its own layout. Image and GIF messages share one binder,
 * and any type not listed falls back to the unknown-message binder.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ItemViewBinder
import com.lanlatix.alrivio.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.alrivio.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.alrivio.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.alrivio.room.chat.adapter.LuckyGiftRewardViewBinder
import com.lanlatix.alrivio.room.chat.adapter.MyActivityViewBinder
import com.lanlatix.alrivio.room.chat.adapter.RouletteViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.UnknownMessageViewBinder
import com.lanlatix.alrivio.room.chat.data.MessageType
import kotlin.reflect.KClass
import message.ChatMessage

internal object ChatMessageViewBinderSelector : (Int, ChatMessage) -> KClass<out ItemViewBinder<ChatMessage, *>> {
    override fun invoke(
        position: Int,
        message: ChatMessage
    ): KClass<out ItemViewBinder<ChatMessage, *>> {
        // The row position is ignored; only message.type decides, so two messages of the same type
        // at different positions always get the same binder class.
        return when (message.type) {
            MessageType.TEXT -> TextMessageViewBinder::class
            MessageType.SYSTEM -> SystemMessageViewBinder::class
            MessageType.EMOTION_RESULT -> EmotionResultViewBinder::class
            MessageType.ENTER_NOTIFICATION -> EnterNotificationViewBinder::class
            MessageType.GRAB_RED_PACKET_RESULT -> GrabRedPacketResultViewBinder::class
            MessageType.ROULETTE -> RouletteViewBinder::class
            // IMAGE and GIF map to the same binder, which therefore has to render both kinds.
            MessageType.IMAGE, MessageType.GIF -> ChatImageViewBinder::class
            MessageType.MY_ACTIVITY -> MyActivityViewBinder::class
            MessageType.LUCKY_GIFT_REWARD -> LuckyGiftRewardViewBinder::class
            // Any type value outside the cases above reaches the else branch and is rendered by
            // UnknownMessageViewBinder.
            MessageType.EMOTION -> ChatEmotionViewBinder::class
            else -> UnknownMessageViewBinder::class
        }
    }
}
