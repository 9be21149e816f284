/*
 * Defines the two-step diff check for theme items: identity, then contents.
 */
package com.lanlatix.alrivio.module.theme.data

interface ThemeDiffItem {

    /**
     * @return true Item 一样
     */
    fun areItemsTheSame(newItem: ThemeDiffItem): Boolean

    /**
     * @return true Item内容一样
     */
    fun areContentsTheSame(newItem: ThemeDiffItem): Boolean

    object ThemeDiffItemDefaults {
        /**
         * Relies on ==, so identity follows each implementer's equals.
         */
        fun isSameItem(old: ThemeDiffItem, new: ThemeDiffItem): Boolean = old == new
    }

}
