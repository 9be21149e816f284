/*
 * Declares identity and content checks between two entries, with a shared equals-based helper.
 */
package com.lanlatix.alrivio.module.couple.data

interface DiffItem {

    fun areItemsTheSame(item: DiffItem): Boolean

    fun areContentsTheSame(newItem: DiffItem): Boolean

    object ItemSameness {

        /**
         * Tests whether both items are equal.
         */
        fun isSame(item: DiffItem, newItem: DiffItem): Boolean {
            // Plain classes compare by reference here.
            return item == newItem
        }
    }
}
