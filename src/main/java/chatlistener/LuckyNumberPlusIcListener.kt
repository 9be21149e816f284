package chatlistener

import message.EmotionMessageContent

/**
 * Serves the plus icon beside a lucky-number emotion in the room chat: the coins a send costs and
 * the tap that sends one more.
 */
interface LuckyNumberPlusIcListener {
    fun plusIcClick(emotionInfo: EmotionMessageContent)

    fun getSendLuckyNumberCoin(): Int?
}
