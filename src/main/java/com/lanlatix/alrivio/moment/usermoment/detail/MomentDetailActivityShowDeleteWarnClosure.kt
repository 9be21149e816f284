/*
 * Wraps a no-argument callback as a Function0 and runs it on invoke.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

internal class MomentDetailActivityShowDeleteWarnClosure(
    private val callback: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        callback()
    }

}
