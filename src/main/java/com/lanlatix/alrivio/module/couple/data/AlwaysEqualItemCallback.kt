/*
 * A DiffItem matching only its own instance as the same item, never reporting changed contents.
 */
package com.lanlatix.alrivio.module.couple.data

class AlwaysEqualItemCallback: DiffItem {
    override fun areItemsTheSame(item: DiffItem): Boolean {
        return DiffItem.ItemSameness.isSame(this, item)
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // always return true
        return true
    }
}
