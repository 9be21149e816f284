/*
 * Captures a mic index that may be null and passes it to showIdentity on each IdentityDecor.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.wedding.IdentityDecor

internal class BaseSeatViewShowIdentityClosure(private val micIndex: Int?) : Function1<IdentityDecor, Unit> {
    override fun invoke(listener: IdentityDecor) {
        listener.showIdentity(micIndex)
    }
}
