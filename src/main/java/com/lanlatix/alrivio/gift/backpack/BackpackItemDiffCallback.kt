/*
 * Tells DiffUtil how backpack cells match between two lists: backpack items match by their info
 * id, and anything else matches by equals.
 */
package com.lanlatix.alrivio.gift.backpack

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import giftitem.BackpackItem
import giftitem.GiftBackpackItemViewModel

/**
 * Backpack cells are the same cell when they hold the same backpack item.
 */
internal class BackpackItemDiffCallback : DiffUtil.ItemCallback<GiftBackpackItemViewModel>() {

    override fun areItemsTheSame(oldItem: GiftBackpackItemViewModel, newItem: GiftBackpackItemViewModel): Boolean {
        if (oldItem is BackpackItem && newItem is BackpackItem) {
            // Matching on id lets a changed item with the same id be updated in place instead of
            // being removed and inserted.
            return oldItem.info.id == newItem.info.id
        }
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: GiftBackpackItemViewModel, newItem: GiftBackpackItemViewModel): Boolean = oldItem == newItem
}
