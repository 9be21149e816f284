/*
 * A delegate that creates and fills one grid cell for each RecommendItem. The holder keeps an
 * ItemRecommendFollowBinding, and onBindViewHolder shows the user and the current check state. A
 * tap changes the item object itself and redraws only the check mark.
 */
package com.lanlatix.alrivio.account.register.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.databinding.ItemRecommendFollowBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * A cell of the recommended users grid: avatar, name and check mark; a tap flips the item's
 * checked flag in place.
 */
class RecommendItemBinder : ItemViewDelegate<RecommendItem, ViewBindingHolder<ItemRecommendFollowBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRecommendFollowBinding> {
        return ViewBindingHolder(ItemRecommendFollowBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRecommendFollowBinding>, item: RecommendItem) {
        val binding = holder.binding
        binding.ivAvatar.setImageUrl(item.user.avatarUrl)
        binding.tvName.text = item.user.name
        updateCheck(binding, item.checked)
        // The listener is set again on every bind, so a recycled holder toggles the item it now
        // shows; the cell is updated directly, without notifying the adapter.
        binding.root.setOnClickListener {
            item.checked = !item.checked
            updateCheck(binding, item.checked)
        }
    }

    private fun updateCheck(binding: ItemRecommendFollowBinding, checked: Boolean) {
        binding.ivCheck.setImageResource(
            if (checked) R.drawable.account_register_checked_ic else R.drawable.account_register_unchecked_ic
        )
    }
}
