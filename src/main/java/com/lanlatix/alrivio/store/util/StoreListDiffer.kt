package com.lanlatix.alrivio.store.util

import androidx.recyclerview.widget.DiffUtil
import item.StoreListItem
import storeitem.StoreGoodItem

/**
 * Goods are the same row when their ids match; other rows when they are equal.
 */
class StoreListDiffer : DiffUtil.ItemCallback<StoreListItem>() {
    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean {
        if (oldItem is StoreGoodItem && newItem is StoreGoodItem) return oldItem.info.id == newItem.info.id
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean = oldItem == newItem
}
