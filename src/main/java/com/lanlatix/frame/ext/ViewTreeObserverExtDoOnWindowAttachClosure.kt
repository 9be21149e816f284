package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

class ViewTreeObserverExtDoOnWindowAttachClosure(
    private val listener: WindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    /**
     * Registers the constructor listener so it receives window attach
     * callbacks.
     */
    override fun invoke(it: ViewTreeObserver) {
        // The given listener is kept and passed on
        ViewTreeObserverUtils.addWindowAttachListener(it, listener)
    }
}
