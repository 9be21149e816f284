/*
 * Carries a lucky gift lottery notification as a LUCKY_GIFT_REWARD chat payload, handing equality
 * and hash to the wrapped notify object.
 */
package chat.content

import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 幸运礼物中奖消息
 */
class LuckyGiftRewardMsgContent(
    @SerializedName("notify")
    val notify: LuckyGiftLotteryNotify,
) : ChatContent(MessageType.LUCKY_GIFT_REWARD) {

    /**
     * Treated as empty unless lotteryRatio is above zero, so a ratio of 0 gives no content.
     */
    override fun hasContent(): Boolean = notify.lotteryRatio > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGiftRewardMsgContent) return false

        if (notify != other.notify) return false

        return true
    }

    override fun hashCode(): Int {
        return notify.hashCode()
    }

    override fun toString(): String {
        return "LuckyGiftRewardMsgContent(notify='$notify') ${super.toString()}"
    }
}
