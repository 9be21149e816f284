/*
 * Renders one row of the host's applicant list. Each bind fills in the avatar and name and wires
 * the avatar, accept and reject taps to OnMicApplyListener with the row user's uid. The accept and
 * reject buttons show only while the item is not selected, so an applicant who has been let on
 * shows no buttons.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.ItemOnMicSelectableUserBinding
import listitem.SelectableUserItem
import viewutil.hide
import viewutil.show

/**
 * A row of the seat application queue as the host sees it: avatar, name, and the accept and
 * reject buttons until the applicant has been let on.
 */
class SelectableUserItemHandler(
    private val listener: OnMicApplyListener
) : ItemViewDelegate<SelectableUserItem, ViewBindingHolder<ItemOnMicSelectableUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemOnMicSelectableUserBinding> {
        return ViewBindingHolder(ItemOnMicSelectableUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemOnMicSelectableUserBinding>, item: SelectableUserItem) {
        val binding = holder.binding
        // The uid is read once and captured by all three click lambdas, so they all refer to the
        // item bound here.
        val uid = item.user.uid
        binding.ivAvatar.setImageUrl(item.user.avatarUrl)
        binding.tvName.text = item.user.name
        binding.ivAvatar.setOnClickListener { listener.onAvatarClick(uid) }
        // Both branches set both buttons, because a recycled row may arrive with the visibility
        // left from another item.
        if (item.isSelected) {
            binding.tvAccept.hide()
            binding.tvReject.hide()
        } else {
            binding.tvAccept.show()
            binding.tvReject.show()
        }
        // The listeners are set even while the buttons are hidden; the hidden buttons simply
        // cannot be tapped. true means accept and false means reject.
        binding.tvAccept.setOnClickListener { listener.onOpApply(uid, true) }
        binding.tvReject.setOnClickListener { listener.onOpApply(uid, false) }
    }
}
