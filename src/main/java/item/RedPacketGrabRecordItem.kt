package item

import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord

/**
 * A row of a red packet's grab list: one user's grab.
 */
data class RedPacketGrabRecordItem(val record: RedPacketGrabRecord)
