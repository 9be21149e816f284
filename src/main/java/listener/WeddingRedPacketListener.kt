package listener

import app.notify.WeddingRedPacketAddCoinsNotify
import com.lanlatix.alrivio.room.data.WeddingRedPacketRewardNotify
import protocol.RedPacketGrabEvent

/**
 * Told of a room's wedding red packet: coins added to it, a level reached, and its rewards.
 */
interface WeddingRedPacketListener {
    fun onAddCoins(roomId: Long, notify: WeddingRedPacketAddCoinsNotify)
    fun onUpgrade(notify: RedPacketGrabEvent)
    fun onReward(notify: WeddingRedPacketRewardNotify)
}
