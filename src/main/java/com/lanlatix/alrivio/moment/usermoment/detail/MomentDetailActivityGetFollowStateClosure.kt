/*
 * Wraps a Boolean callback as a Function1, passing each value straight through.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

internal class MomentDetailActivityGetFollowStateClosure(
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        callback(value)
    }

}
