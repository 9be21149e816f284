/*
 * Listener callback that passes the captured non-null pkId to onSinglePKExpand of the listener it
 * receives.
 */
package com.lanlatix.alrivio.pk.manager

import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKExpandClosure1x1(private val pkId: String) : (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKExpand(pkId)
    }
}
