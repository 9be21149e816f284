/*
 * Listener callback that passes the captured level notify, unchanged, to onSinglePKLevelReached of
 * the listener it receives.
 */
package com.lanlatix.alrivio.pk.manager

import pklistener.SinglePKListener
import pknotify.SinglePKLevelNotify

internal class SinglePKManagerNotifySinglePKLevelReachedClosure1x1(private val notify: SinglePKLevelNotify) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKLevelReached(notify)
    }
}
