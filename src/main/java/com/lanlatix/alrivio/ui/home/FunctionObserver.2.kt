package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash go by the wrapped function, so two wrappers of one lambda count as the same
 * observer when removing.
 */
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override val functionDelegate: Function<*>
    get() = function

  override fun equals(other: Any?): Boolean {
    // Only another observer that also exposes its function delegate can compare equal.
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
