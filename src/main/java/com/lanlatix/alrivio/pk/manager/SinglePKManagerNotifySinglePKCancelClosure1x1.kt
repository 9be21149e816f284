/*
 * Listener callback that passes the captured pkId, which may be null, to onSinglePKCancel.
 */
package com.lanlatix.alrivio.pk.manager

import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKCancelClosure1x1(private val pkId: String?) : (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKCancel(pkId)
    }
}
