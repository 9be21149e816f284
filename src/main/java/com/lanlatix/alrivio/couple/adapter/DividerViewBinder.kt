/*
 * Inflates the divider row's layout once per holder. The row has no content that changes, so
 * binding leaves it as inflated.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import couplebinding.CoupleDividerItemBinding
import couplemodel.DividerItem

/**
 * The gap at the top of the couple tab.
 */
class DividerViewBinder : ItemViewDelegate<DividerItem, ViewBindingHolder<CoupleDividerItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<CoupleDividerItemBinding> {
        return ViewBindingHolder(CoupleDividerItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Empty because DividerItem carries nothing the layout shows, so a recycled holder needs no
     * reset.
     */
    override fun onBindViewHolder(holder: ViewBindingHolder<CoupleDividerItemBinding>, item: DividerItem) {
    }
}
