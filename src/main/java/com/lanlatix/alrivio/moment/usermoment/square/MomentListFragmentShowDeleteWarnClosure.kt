/*
 * Runs the wrapped no-argument callback when invoked, adding nothing of its own.
 */
package com.lanlatix.alrivio.moment.usermoment.square

class MomentListFragmentShowDeleteWarnClosure(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
