package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

class ViewTreeObserverExtDoOnWindowAttachClosure2(
    private val listener: WindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    /**
     * Removal receives the constructor's listener instance.
     */
    override fun invoke(it: ViewTreeObserver) {
        // The given listener is kept and passed on
        ViewTreeObserverUtils.removeWindowAttachListener(it, listener)
    }
}
