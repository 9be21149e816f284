package com.lanlatix.alrivio.room.member.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.alrivio.room.data.RoomMember

/**
 * Diff rules of a member list: a row stays the same member while its uid does, and is redrawn when
 * the fields the row shows change.
 */
class MemberInfoItemBinder : DiffUtil.ItemCallback<RoomMember>() {

    override fun areItemsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean = oldItem.uid == newItem.uid

    override fun areContentsTheSame(oldItem: RoomMember, newItem: RoomMember): Boolean =
        oldItem.areContentsTheSame(newItem)
}
