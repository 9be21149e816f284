/*
 * Listener callback that passes the captured non-null pkId to onSinglePKMinimize of the listener
 * it receives.
 */
package com.lanlatix.alrivio.pk.manager

import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKMinimizeClosure1x1(private val pkId: String) : (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKMinimize(pkId)
    }
}
