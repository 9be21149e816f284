/*
 * Shows SectionTitleItem headers of the couple tab. The holder inflates the title row, and each
 * bind writes item.title into it.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import couplebinding.CoupleTitleItemBinding
import couplemodel.SectionTitleItem

/**
 * A section title of the couple tab of the user [userUid].
 */
class TitleItemViewBinder(private val userUid: Long) :
    ItemViewDelegate<SectionTitleItem, ViewBindingHolder<CoupleTitleItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CoupleTitleItemBinding> {
        // The row is inflated against parent but not attached, because the list attaches the view
        // itself.
        return ViewBindingHolder(CoupleTitleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<CoupleTitleItemBinding>, item: SectionTitleItem) {
        // The title is rewritten on every bind because the adapter reuses holders across different
        // sections.
        holder.binding.tvTitle.text = item.title
    }
}
