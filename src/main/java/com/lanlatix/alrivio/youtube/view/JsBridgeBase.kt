package com.lanlatix.alrivio.youtube.view

/**
 * A page bridge that hands the page's calls to [callback].
 */
open class JsBridgeBase<T>(private val callback: T) {

    fun getCallback(): T? = callback
}
