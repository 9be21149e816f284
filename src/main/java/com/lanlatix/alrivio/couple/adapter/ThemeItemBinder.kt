/*
 * Renders ThemeInfo entries of the theme panel and forwards choices to the ThemePanelListener.
 * Each bind sets the image, both badges and the click handler, since recycled holders would
 * otherwise keep the state of a previous theme.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.data.ThemeStatus
import com.lanlatix.alrivio.couple.databinding.LoveHouseThemeItemBinding
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import listener.ThemePanelListener

/**
 * A theme of the love-house panel: its image, marked when in use and locked when disabled; a tap
 * on an unlocked theme chooses it.
 */
class ThemeItemBinder(
    private val listener: ThemePanelListener
) : ItemViewDelegate<ThemeInfo, ViewBindingHolder<LoveHouseThemeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseThemeItemBinding> {
        return ViewBindingHolder(LoveHouseThemeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseThemeItemBinding>, item: ThemeInfo) {
        val binding = holder.binding
        binding.ivTheme.setImageUrl(item.themeImg)
        // The in-use mark shows only when item.status equals ThemeStatus.IN_USE.status. It is
        // independent of the lock, so a disabled theme that is in use shows both.
        binding.ivInUse.isVisible = item.status == ThemeStatus.IN_USE.status
        binding.ivLock.isVisible = item.disable
        binding.root.setOnClickListener {
            // Disabled themes keep a click listener, but this check drops the tap, so onThemeClick
            // only receives themes whose disable is false when tapped.
            if (!item.disable) listener.onThemeClick(item)
        }
    }
}
