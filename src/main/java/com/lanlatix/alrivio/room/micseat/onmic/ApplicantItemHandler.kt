/*
 * Renders one applicant row in a multi-type list. The holder wraps an inflated item binding, and
 * each bind fills the avatar and name from the item's user. Avatar taps go to the listener with
 * that user's uid. This row offers no accept or reject action, so it only uses onAvatarClick from
 * OnMicApplyListener.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.ItemOnMicApplicantBinding
import listitem.ApplicantItem

/**
 * A row of the seat application queue as an applicant sees it: avatar and name.
 */
class ApplicantItemHandler(
    private val listener: OnMicApplyListener
) : ItemViewDelegate<ApplicantItem, ViewBindingHolder<ItemOnMicApplicantBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemOnMicApplicantBinding> {
        // Inflated without attaching; the RecyclerView adds the row itself.
        return ViewBindingHolder(ItemOnMicApplicantBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemOnMicApplicantBinding>, item: ApplicantItem) {
        val binding = holder.binding
        binding.ivAvatar.setImageUrl(item.user.avatarUrl)
        binding.tvName.text = item.user.name
        // The click listener is set again on every bind, so a recycled row reports the uid of the
        // item it now shows, not the uid of the item it showed before.
        binding.ivAvatar.setOnClickListener { listener.onAvatarClick(item.user.uid) }
    }
}
