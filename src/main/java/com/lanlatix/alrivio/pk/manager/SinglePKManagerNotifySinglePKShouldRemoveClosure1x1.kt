/*
 * Listener callback that passes the captured non-null pkId to onSinglePKShouldRemove of the
 * listener it receives, unchanged.
 */
package com.lanlatix.alrivio.pk.manager

import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKShouldRemoveClosure1x1(private val pkId: String) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKShouldRemove(pkId)
    }
}
