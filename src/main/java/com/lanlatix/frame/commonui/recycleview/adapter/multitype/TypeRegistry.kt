package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * The item classes an adapter knows, in registration order.
 */
interface TypeRegistry {
    fun indexOfType(dataClass: Class<*>): Int

    fun <T> registerType(type: Type<T>)

    fun unregisterType(dataClass: Class<*>): Boolean

    fun <T> getType(index: Int): Type<T>
}
