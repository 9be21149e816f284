/*
 * Fills a love-house section header from a TitleItem: the title on every bind, and the description
 * only when there is one.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.couple.databinding.LoveHouseTitleItemBinding
import model.TitleItem

/**
 * A section title of the love house and its description.
 */
class TitleItemBinder : ItemViewDelegate<TitleItem, ViewBindingHolder<LoveHouseTitleItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<LoveHouseTitleItemBinding> {
        return ViewBindingHolder(LoveHouseTitleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<LoveHouseTitleItemBinding>, item: TitleItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvDesc.text = item.desc
        // An empty desc hides the line so it takes no space, since isVisible false means GONE. So
        // "" is hidden and any other text is shown. Visibility is set both ways because holders
        // are reused.
        holder.binding.tvDesc.isVisible = item.desc.isNotEmpty()
    }
}
