/*
 * Binds a love-house candidate from the item's res: avatar and name, then one of two action
 * buttons chosen by canApplyCp. Each button is wired to its own listener call.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseInviteCpItemBinding
import listener.CoupleActionListener
import listitem.InviteCpItem

/**
 * A candidate of the love house: avatar and name; Invite for one who can become a couple, Guard
 * for one who can't.
 */
class InviteCpBinder(
    private val listener: CoupleActionListener
) : ItemViewDelegate<InviteCpItem, ViewBindingHolder<LoveHouseInviteCpItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseInviteCpItemBinding> {
        return ViewBindingHolder(LoveHouseInviteCpItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseInviteCpItemBinding>, item: InviteCpItem) {
        val binding = holder.binding
        val res = item.res
        binding.ivAvatar.setImageUrl(res.getAvatarUrl())
        binding.tvName.text = res.name
        // The two visibilities come from the same flag set in opposite ways, so exactly one of
        // Invite and Guard shows. Both are reset on every bind, so a recycled row never keeps the
        // previous candidate's button.
        binding.tvInvite.visibility = if (res.canApplyCp) android.view.View.VISIBLE else android.view.View.GONE
        binding.tvGuard.visibility = if (res.canApplyCp) android.view.View.GONE else android.view.View.VISIBLE
        // Both click listeners are set whichever button is visible; a GONE view takes no taps, so
        // only the shown action fires. Invite passes uid and name, Guard passes only uid.
        binding.tvInvite.setOnClickListener { listener.inviteFriendToCP(res.uid, res.name) }
        binding.tvGuard.setOnClickListener { listener.guardUser(res.uid) }
    }
}
