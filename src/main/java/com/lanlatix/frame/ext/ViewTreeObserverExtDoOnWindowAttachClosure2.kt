package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

class ViewTreeObserverExtDoOnWindowAttachClosure2(
    @Suppress("UNUSED_PARAMETER") listener: WindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    /**
     * Removal always receives null, so it cannot match the constructor's listener instance.
     */
    override fun invoke(it: ViewTreeObserver) {
        // The given listener is not kept; null is passed on
        ViewTreeObserverUtils.removeWindowAttachListener(it, null)
    }
}
