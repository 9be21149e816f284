/*
 * Wraps a class linker as a Function2 mapping an item's index and data to a delegate class.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ItemViewBinder

class KotlinClassLinkerFunction(private val classLinker: KotlinClassLinker<Any>) :
    Function2<Int, Any, Class<out ItemViewBinder<Any, *>>> {
    override fun invoke(index: Int, data: Any): Class<out ItemViewBinder<Any, *>> {
        // Converts link's KClass result to its Java Class.
        return classLinker.link(index, data).java
    }

}
