package message

import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.google.gson.annotations.SerializedName

/**
 * A lucky gift's reward, shown for every winner in the room.
 */
class ChatLuckyGiftContent(
    @SerializedName("notify")
    val notify: LuckyGiftLotteryNotify
) : MessageContent() {
    override fun toString(): String = "ChatLuckyGiftContent(notify=$notify)"
}
