/*
 * Lets one data type map to several delegates: implementers accept a ClassLinker, and Kotlin
 * lambdas returning a KClass are adapted into one.
 */
package com.lanlatix.frame.commonui.recycleview.adapter.multitype

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ItemViewBinder
import kotlin.reflect.KClass

/**
 * @description: 一对多入口关系 [ItemViewBinder] and [ClassLinker]。
 *
 */
interface OneToManyEndpoint<T : Any> {

    /**
     * 把 [ItemViewBinder] Map到 [ClassLinker]
     */
    fun setClassLinker(classLinker: ClassLinker<T>)

    private fun setClassLinker(classLinker: (index: Int, data: T) -> Class<out ItemViewBinder<T, *>>) {
        setClassLinker(ClassLinker<T> { index, data -> classLinker.invoke(index, data) })
    }

    fun withKotlinClassLinker(classLinker: (index: Int, data: T) -> KClass<out ItemViewBinder<T, *>>) {
        // Each KClass is converted to its Java Class, then wrapped as a ClassLinker by the private
        // overload.
        setClassLinker { index, data -> classLinker.invoke(index, data).java }
    }
}
