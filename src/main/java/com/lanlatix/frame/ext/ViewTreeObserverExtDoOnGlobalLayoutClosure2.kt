/*
 * A function object that, when applied to a ViewTreeObserver, unregisters its stored global-layout
 * listener through ViewTreeObserverUtils.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * 移除全局布局监听
 */

class ViewTreeObserverExtDoOnGlobalLayoutClosure2(
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : (ViewTreeObserver) -> Unit {
    override fun invoke(it: ViewTreeObserver) {
        ViewTreeObserverUtils.removeOnGlobalLayoutListener(it, listener)
    }
}
