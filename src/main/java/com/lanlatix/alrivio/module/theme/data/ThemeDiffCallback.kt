/*
 * Implements the diff contract with identity from the shared equality default.
 */
package com.lanlatix.alrivio.module.theme.data

class ThemeDiffCallback : ThemeDiffItem {
    override fun areItemsTheSame(newItem: ThemeDiffItem): Boolean {
        return ThemeDiffItem.ThemeDiffItemDefaults.isSameItem(this, newItem)
    }

    override fun areContentsTheSame(newItem: ThemeDiffItem): Boolean {
        // Contents always match.
        return true
    }
}
