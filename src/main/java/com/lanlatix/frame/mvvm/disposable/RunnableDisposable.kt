/*
 * Runs a given action on dispose, holding it in an atomic reference that is cleared to null, which
 * is also what marks the object as disposed.
 */
package com.lanlatix.frame.mvvm.disposable

import disposable.Disposable
import java.util.concurrent.atomic.AtomicReference

class RunnableDisposable(runnable: Runnable) : AtomicReference<Runnable>(runnable), Disposable {
    constructor(action: () -> Unit) : this(Runnable { action() })

    private fun onDisposed(runnable: Runnable) {
        runnable.run()
    }

    override fun dispose() {
        // getAndSet hands the runnable to only one caller when dispose calls race, so the action
        // runs at most once.
        if (get() != null) {
            val runnable = getAndSet(null)
            runnable?.also { onDisposed(it) }
        }
    }

    val disposed: Boolean
        get() = super.get() == null
}
