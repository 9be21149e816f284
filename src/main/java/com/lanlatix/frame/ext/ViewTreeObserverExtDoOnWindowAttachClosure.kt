package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

class ViewTreeObserverExtDoOnWindowAttachClosure(
    @Suppress("UNUSED_PARAMETER") listener: WindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    /**
     * Registration always receives null, so the constructor listener never gets window attach
     * callbacks.
     */
    override fun invoke(it: ViewTreeObserver) {
        // The given listener is not kept; null is passed on
        ViewTreeObserverUtils.addWindowAttachListener(it, null)
    }
}
