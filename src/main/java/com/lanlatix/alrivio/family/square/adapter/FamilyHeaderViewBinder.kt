/*
 * Binds the square's header row by putting the item's month string in its text view. The row has
 * no clicks and keeps no other state.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.FamilyHeaderBinding
import family.FamilyMonthConfig as FamilyHeaderItem

/**
 * The square's head row while it shows the month (before a season's rewards replace it).
 */
class FamilyHeaderViewBinder : ItemViewDelegate<FamilyHeaderItem, BaseViewHolder<FamilyHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<FamilyHeaderBinding> =
        BaseViewHolder(FamilyHeaderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<FamilyHeaderBinding>, item: FamilyHeaderItem) {
        // The month is shown exactly as the item carries it; no formatting or localisation happens
        // here.
        holder.binding.tvMonth.text = item.month
    }
}
