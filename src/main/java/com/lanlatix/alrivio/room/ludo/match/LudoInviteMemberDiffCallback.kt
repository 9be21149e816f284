package com.lanlatix.alrivio.room.ludo.match

import androidx.recyclerview.widget.DiffUtil
import ludoinvite.LudoInviteMemberItem

/**
 * Rows are the same member when the uids match; a row changes when its selection does.
 */
class LudoInviteMemberDiffCallback : DiffUtil.ItemCallback<LudoInviteMemberItem>() {
    override fun areItemsTheSame(oldItem: LudoInviteMemberItem, newItem: LudoInviteMemberItem): Boolean =
        oldItem.member.uid == newItem.member.uid

    override fun areContentsTheSame(oldItem: LudoInviteMemberItem, newItem: LudoInviteMemberItem): Boolean =
        oldItem.selected == newItem.selected
}
