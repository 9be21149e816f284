/*
 * Listener callback that passes the captured room PK info, which may be null, to
 * onRoomSinglePKInfo of the listener it receives.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import pklistener.SinglePKListener

internal class SinglePKManagerNotifyRoomSinglePKInfoClosure1x1(private val pkInfo: SinglePKInfo?) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onRoomSinglePKInfo(pkInfo)
    }
}
