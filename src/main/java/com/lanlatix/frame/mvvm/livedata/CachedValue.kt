/*
 * Wraps a value with a flag recording whether it has been dispatched.
 */
package com.lanlatix.frame.mvvm.livedata

open class CachedValue<T>(
    val value: T
) {
    var isDispatched = false
}
