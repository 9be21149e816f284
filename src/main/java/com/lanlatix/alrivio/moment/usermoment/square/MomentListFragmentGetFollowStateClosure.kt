/*
 * Relays the follow-state Boolean unchanged to the wrapped callback, adding no logic.
 */
package com.lanlatix.alrivio.moment.usermoment.square

class MomentListFragmentGetFollowStateClosure(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isFollowed: Boolean) {
        callback(isFollowed)
    }
}
