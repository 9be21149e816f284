/*
 * Listener callback that passes the captured single PK info, unchanged, to onSinglePKOver of the
 * listener it receives.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKOverClosure1x1(private val singlePKInfo: SinglePKInfo) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKOver(singlePKInfo)
    }
}
