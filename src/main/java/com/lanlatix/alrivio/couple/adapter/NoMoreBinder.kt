/*
 * Shows a single line of text for FamilyMedalBinding items in the love house list. Each holder
 * inflates the text row, and binding copies item.text into it.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseTextItemBinding
import listitem.FamilyMedalBinding

/**
 * The closing row of a short love house list.
 */
class NoMoreBinder : ItemViewDelegate<FamilyMedalBinding, ViewBindingHolder<LoveHouseTextItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseTextItemBinding> {
        return ViewBindingHolder(LoveHouseTextItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseTextItemBinding>, item: FamilyMedalBinding) {
        // This is set on every bind because recycled holders keep the text of their previous item.
        holder.binding.tvText.text = item.text
    }
}
