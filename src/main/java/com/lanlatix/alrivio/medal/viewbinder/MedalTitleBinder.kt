/*
 * Supplies the row shown when a medal tab has no medals; create builds it under the view type
 * MedalItemType.type().
 */
package com.lanlatix.alrivio.medal.viewbinder

import adapter.MedalListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.ItemMedalEmptyBinding
import medalitem.EmptyMedalItem
import model.MedalItemType

/**
 * The full-width row of a tab without medals.
 */
class MedalTitleBinder private constructor() : MedalListAdapter.Binder<EmptyMedalItem>(EmptyMedalItem::class.java, MedalItemType.type()) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseViewHolder(ItemMedalEmptyBinding.inflate(inflater, parent, false))

    /**
     * The row's content comes entirely from the ItemMedalEmptyBinding layout, so binding sets
     * nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: EmptyMedalItem) {
    }

    companion object {
        fun create(): MedalTitleBinder = MedalTitleBinder()
    }
}
