/*
 * Binds one invite-type choice. The type is shown as text from CoupleTypeText, its selection state
 * is mirrored onto both the row and its check icon, and a tap reports the item to the listener.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.InviteTypeItemBinding
import coupledata.InviteTypeItem
import coupleutil.CoupleTypeText
import listener.ItemSelectListener

/**
 * A row of the invite-type choice: the type's name and whether it is selected; a tap selects it.
 */
class InviteTypeItemBinder(
    private val listener: ItemSelectListener
) : ItemViewDelegate<InviteTypeItem, ViewBindingHolder<InviteTypeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<InviteTypeItemBinding> {
        return ViewBindingHolder(InviteTypeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<InviteTypeItemBinding>, item: InviteTypeItem) {
        val binding = holder.binding
        binding.tvType.text = CoupleTypeText.getText(item.type)
        // Both the icon and the row get the selected state, so each can switch its drawable by
        // state. This is set on every bind, so a recycled row drops the old selection.
        binding.ivSelect.isSelected = item.isSelected
        binding.root.isSelected = item.isSelected
        // The tap only reports the item. The selected look changes only after the list is rebound
        // with an updated isSelected.
        binding.root.setOnClickListener { listener.onItemSelected(item) }
    }
}
