/*
 * Binds the add-theme tile of the theme panel. Its look and its tap depend only on the married
 * flag fixed at construction, never on the item.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseAddThemeItemBinding
import com.lanlatix.alrivio.module.couple.data.AlwaysEqualItemCallback as AddThemeItem
import listener.ThemePanelListener

/**
 * The panel's add tile; only a married couple ([married]) can add a theme of their own picture.
 */
class AddThemeItemBinder(
    private val listener: ThemePanelListener,
    private val married: Boolean
) : ItemViewDelegate<AddThemeItem, ViewBindingHolder<LoveHouseAddThemeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseAddThemeItemBinding> {
        return ViewBindingHolder(LoveHouseAddThemeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseAddThemeItemBinding>, item: AddThemeItem) {
        val binding = holder.binding
        // When not married, the tile is disabled and faded to half opacity (alpha 0.5).
        binding.root.isEnabled = married
        binding.root.alpha = if (married) 1f else 0.5f
        binding.root.setOnClickListener {
            // The click handler checks married again, so onAddThemeClick fires only for a married
            // couple.
            if (married) listener.onAddThemeClick()
        }
    }
}
