/*
 * A function object that, when applied to a ViewTreeObserver, registers its stored global-layout
 * listener through ViewTreeObserverUtils.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * 对全局布局进行监听
 */

class ViewTreeObserverExtDoOnGlobalLayoutClosure(
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : (ViewTreeObserver) -> Unit {
    override fun invoke(it: ViewTreeObserver) {
        ViewTreeObserverUtils.addOnGlobalLayoutListener(it, listener)
    }
}
