/*
 * Binds the square's create entry. The item's show flag decides whether the button is visible, and
 * a click starts FamilyCreateActivity from the clicked view's context.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.family.create.FamilyCreateActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemFamilyCreateBinding
import family.FamilyCreateItem

/**
 * The square's create entry, shown only while the user has no family; it opens the create screen.
 */
class FamilyCreateViewBinder : ItemViewDelegate<FamilyCreateItem, BaseViewHolder<ItemFamilyCreateBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyCreateBinding> =
        BaseViewHolder(ItemFamilyCreateBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyCreateBinding>, item: FamilyCreateItem) {
        // GONE keeps the row in the list but gives the hidden button no space.
        holder.binding.tvCreate.visibility = if (item.show) View.VISIBLE else View.GONE
        // The listener is set even when the button is hidden; a GONE view receives no clicks.
        holder.binding.tvCreate.setOnClickListener {
            // The intent carries no new-task flag, so the view's context must be an Activity for
            // this start to succeed.
            it.context.startActivity(Intent(it.context, FamilyCreateActivity::class.java))
        }
    }
}
