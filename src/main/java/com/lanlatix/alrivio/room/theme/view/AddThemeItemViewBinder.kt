/*
 * Supplies the view holder and tap handling for the add-theme tile in a multi-type list.
 * onCreateViewHolder inflates the tile's binding, and onBindViewHolder sends every tap on the
 * tile's root to the listener given at construction; the bound item's data is not read.
 */
package com.lanlatix.alrivio.room.theme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.databinding.AddThemeItemBinding
import themeitem.AddThemeItem
import themelistener.ThemeClickListener

/**
 * Binds the tile that leads the room theme grid; a tap asks to add a theme.
 */
class AddThemeItemViewBinder(
    private val listener: ThemeClickListener
) : BaseItemBinder<AddThemeItem, BaseViewHolder<AddThemeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<AddThemeItemBinding> {
        // Inflated without attaching, so the list can attach the tile itself.
        return BaseViewHolder(AddThemeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AddThemeItemBinding>, item: AddThemeItem) {
        holder.binding.root.setOnClickListener { listener.onAddThemeClick() }
    }
}
