package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * Told when the view tree is attached to or detached from its window.
 */
interface WindowAttachListener : ViewTreeObserver.OnWindowAttachListener
