package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

/**
 * Picks, for an item of a one-to-many registration, the class of the delegate that draws it.
 */
fun interface ClassLinker<T> {
    fun index(position: Int, item: T): Class<out ItemViewDelegate<T, *>>
}
