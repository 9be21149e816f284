package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * A registered item class.
 */
class Type<T>(val clazz: Class<out T>)
