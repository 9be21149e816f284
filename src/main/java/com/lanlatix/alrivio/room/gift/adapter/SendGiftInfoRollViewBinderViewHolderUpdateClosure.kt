package com.lanlatix.alrivio.room.gift.adapter

import com.lanlatix.alrivio.room.data.RoomMember

// Refreshes the holder once the room member map is available.
internal class SendGiftInfoRollViewBinderViewHolderUpdateClosure(val outer: SendGiftInfoRollViewHolder) :
    Function1<Map<Long, RoomMember>, Unit> {
    /**
     * The member map is ignored; its arrival only triggers a refresh of the outer holder.
     */
    override fun invoke(p1: Map<Long, RoomMember>) {
        SendGiftInfoRollViewHolder.refreshInfo(outer)
    }
}
