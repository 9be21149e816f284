/*
 * Names each chat message kind by its wire string and by the class its body deserializes into.
 * ContentParser uses it to choose a target class, and MessageTypeParser uses it to convert the
 * enum to and from JSON.
 */
package com.lanlatix.alrivio.room.chat.data

import com.google.gson.annotations.JsonAdapter
import message.ActivityContent
import message.ChatLuckyGiftContent
import message.ChatTextContent
import message.EmotionMessageBody
import message.EmotionMessageContent
import message.ImageContent
import message.RedPacketContent
import message.RouletteContent
import message.TextMessage
import message.UnknownContent
import message.UrlContent

/**
 * The annotation makes Gson write each constant as its type string rather than its constant name.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>) {
    TEXT("text", TextMessage::class.java),
    SYSTEM("system", UrlContent::class.java),
    EMOTION_RESULT("emotion_result", EmotionMessageBody::class.java),
    ENTER_NOTIFICATION("enter_notification", ChatTextContent::class.java),
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", RedPacketContent::class.java),
    ROULETTE("roulette", RouletteContent::class.java),
    IMAGE("image", ImageContent::class.java),
    MY_ACTIVITY("activity", ActivityContent::class.java),
    LUCKY_GIFT_REWARD("lucky_gift_reward", ChatLuckyGiftContent::class.java),
    EMOTION("emotion", EmotionMessageContent::class.java),
    UNKNOWN("unknown", UnknownContent::class.java),
    /**
     * GIF shares ImageContent with IMAGE, so the class alone cannot tell the two apart.
     */
    GIF("gif", ImageContent::class.java),
    ;

    companion object {
        fun fromType(type: String): MessageType {
            // Matching ignores case, so "TEXT" and "text" both give TEXT, and any unmatched string
            // gives UNKNOWN.
            return values().firstOrNull { it.type.equals(type, true) } ?: UNKNOWN
        }

        fun getClazzByType(type: String): Class<*> {
            return fromType(type).clazz
        }
    }
}
