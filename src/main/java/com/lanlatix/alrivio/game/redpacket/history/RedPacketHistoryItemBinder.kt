/*
 * Binds one red packet history row in a multi-type list, showing the avatar, sender name, send
 * time and refund, and opens that packet's grab result screen on tap.
 */
package com.lanlatix.alrivio.game.redpacket.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.game.databinding.ItemRedPacketHistoryBinding
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.frame.router.Router
import java.text.DateFormat
import java.util.Date

/**
 * One red packet sent in the room: its sender, when, and the coins returned; a tap opens its grabs.
 */
class RedPacketHistoryItemBinder :
    ItemViewDelegate<RedPacketHistoryRecord, ViewBindingHolder<ItemRedPacketHistoryBinding>>() {

    /**
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemRedPacketHistoryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRedPacketHistoryBinding>, item: RedPacketHistoryRecord) {
        with(holder.binding) {
            avatarIv.setImageUrl(item.getSenderAvatarUrl())
            nameTv.text = item.senderName
            // sendTime is taken as epoch milliseconds and shown in the default locale's default
            // date-time style.
            timeTv.text = DateFormat.getDateTimeInstance().format(Date(item.sendTime))
            // Only a positive refund is shown, so 30 gives "30". Zero or less writes an empty
            // string, so a recycled row loses its old amount.
            refundTv.text = if (item.refundCoin > 0) "${item.refundCoin}" else ""
            // The listener is set on every bind, so a recycled row routes with its current item's
            // packet and room ids.
            root.setOnClickListener {
                Router.build(root.context, "/game/grab_result")
                    .withString("extra_red_packet_id", item.redPacketId)
                    .withLong("extra_room_id", item.roomId)
                    .start()
            }
        }
    }
}
