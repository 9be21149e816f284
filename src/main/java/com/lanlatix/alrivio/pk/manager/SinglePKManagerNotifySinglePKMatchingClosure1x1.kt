/*
 * Listener callback that passes the captured single PK info, unchanged, to onSinglePKMatching of
 * the listener it receives.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKMatchingClosure1x1(private val singlePKInfo: SinglePKInfo) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKMatching(singlePKInfo)
    }
}
