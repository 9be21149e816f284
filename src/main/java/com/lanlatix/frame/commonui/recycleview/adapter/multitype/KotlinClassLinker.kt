package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import kotlin.reflect.KClass

/**
 * Picks, for an item of a one-to-many registration, the Kotlin class of the delegate that draws it.
 */
fun interface KotlinClassLinker<T> {
    fun link(position: Int, item: T): KClass<out ItemViewDelegate<T, *>>
}
