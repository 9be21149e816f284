/*
 * Registers and unregisters view tree listeners only while the given observer is alive, so a call
 * on a dead observer does nothing instead of reaching the platform. addListener and removeListener
 * pass through to the global layout pair, and the window attach pair also skips a null listener.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * Adds and removes view tree listeners; a dead observer is left alone.
 */
object ViewTreeObserverUtils {

    fun addOnGlobalLayoutListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        // The platform throws IllegalStateException when a listener is added to or removed from an
        // observer that is no longer alive.
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(listener)
        }
    }

    fun removeOnGlobalLayoutListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }

    fun addListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        addOnGlobalLayoutListener(observer, listener)
    }

    fun removeListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        removeOnGlobalLayoutListener(observer, listener)
    }

    fun addWindowAttachListener(observer: ViewTreeObserver, listener: WindowAttachListener?) {
        if (listener != null && observer.isAlive) {
            observer.addOnWindowAttachListener(listener)
        }
    }

    fun removeWindowAttachListener(observer: ViewTreeObserver, listener: WindowAttachListener?) {
        if (listener != null && observer.isAlive) {
            observer.removeOnWindowAttachListener(listener)
        }
    }
}
