/*
 * Names the chat message kinds by their wire type string and the content class each decodes into.
 * Gson reads and writes the enum through MessageTypeParser as that lower-case string.
 * ContentParser calls getClazzForType to choose a class for a message's type field. Lookups ignore
 * case and fall back to UNKNOWN.
 */
package com.lanlatix.alrivio.module.room.chat.data

import chat.content.ChatImageContent
import chat.content.EmotionMsgContent
import chat.content.EmotionResultMsgContent
import chat.content.EnterNotificationMsgContent
import chat.content.GrabRedPacketMsgContent
import chat.content.GuessGameMsgContent
import chat.content.LuckyGiftRewardMsgContent
import chat.content.MyActivityMsgContent
import chat.content.QuickMsgContent
import chat.content.RouletteMsgContent
import chat.content.SystemMsgContent
import chat.content.TextMsgContent
import chat.content.UnknownMsgContent
import com.google.gson.annotations.JsonAdapter

/**
 * IMAGE and GIF share ChatImageContent, so the class alone does not tell them apart; fromType
 * still keeps them distinct.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>?) {
    //text
    TEXT("text", TextMsgContent::class.java),

    //系统消息
    SYSTEM("system", SystemMsgContent::class.java),

    //emotion_result
    EMOTION_RESULT("emotion_result", EmotionResultMsgContent::class.java),

    //enter_notification
    ENTER_NOTIFICATION("enter_notification", EnterNotificationMsgContent::class.java),

    //grab_red_packet_result
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketMsgContent::class.java),

    //roulette
    ROULETTE("roulette", RouletteMsgContent::class.java),

    //image
    IMAGE("image", ChatImageContent::class.java),

    //activity
    MY_ACTIVITY("activity", MyActivityMsgContent::class.java),

    //幸运礼物中奖信息
    LUCKY_GIFT_REWARD("lucky_gift_reward", LuckyGiftRewardMsgContent::class.java),

    //emotion
    EMOTION("emotion", EmotionMsgContent::class.java),

    //未知类型的兜底
    UNKNOWN("unknown", UnknownMsgContent::class.java),

    //gif
    GIF("gif", ChatImageContent::class.java),

    //quick
    QUICK_MESSAGE("quick", QuickMsgContent::class.java),

    //猜词
    GUESS_MESSAGE("guess_game", GuessGameMsgContent::class.java),
    ;

    companion object {
        /**
         * Example: "Roulette" matches ROULETTE, while "video" matches no entry and returns
         * UNKNOWN, never null.
         */
        fun fromType(type: String): MessageType {
            return values().firstOrNull { it.type.equals(type, true) } ?: UNKNOWN
        }

        /**
         * The result is non-null for every current entry, including the UNKNOWN fallback.
         */
        fun getClazzForType(type: String): Class<*>? {
            return fromType(type).clazz
        }
    }
}
