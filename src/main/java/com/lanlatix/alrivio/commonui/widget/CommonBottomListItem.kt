/*
 * Pairs a display title and a nullable checked flag with arbitrary item data.
 */
package com.lanlatix.alrivio.commonui.widget

data class CommonBottomListItem<out T>(val title: String, var itemChecked: Boolean?, val data: T)
