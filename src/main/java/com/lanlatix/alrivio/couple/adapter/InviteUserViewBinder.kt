/*
 * Renders InviteUserData rows of the invite list and reports Invite taps to the
 * InviteFriendListener given at construction. onCreateViewHolder inflates the row once per holder.
 * onBindViewHolder refills every view from the item each time a holder is reused, so nothing from
 * an earlier friend lingers.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.ItemInviteUserBinding
import coupledata.InviteUserData
import listener.InviteFriendListener

/**
 * A friend of the invite list: avatar, name and ID; Invite until the invitation is sent.
 */
class InviteUserViewBinder(
    private val listener: InviteFriendListener
) : ItemViewDelegate<InviteUserData, ViewBindingHolder<ItemInviteUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemInviteUserBinding> {
        return ViewBindingHolder(ItemInviteUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemInviteUserBinding>, item: InviteUserData) {
        val binding = holder.binding
        val user = item.user
        binding.ivAvatar.setImageUrl(user.url)
        binding.tvName.text = user.name
        // The shown ID prefers goodIdInfo.goodId as a Long and falls back to displayId when
        // goodIdInfo or goodId is null. For example, a goodId of 8888 shows 8888, and otherwise a
        // displayId of 123456 shows 123456.
        binding.tvId.text = ResourceUtils.getString(R.string.couple_invite_id, (user.goodIdInfo?.goodId?.toLong() ?: user.displayId).toString())
        binding.tvInvite.text = ResourceUtils.getString(if (item.invited) R.string.couple_invited else R.string.common_invite)
        // Once invited, the disabled view stops turning touches into clicks, so the listener below
        // fires on a tap only while the invitation is unsent.
        binding.tvInvite.isEnabled = !item.invited
        // The listener is reset on each bind, so it carries the uid of the friend now shown and
        // not that of the holder's earlier row.
        binding.tvInvite.setOnClickListener { listener.inviteFriendJoinPropose(user.uid) }
    }
}
