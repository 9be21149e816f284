package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecor

/**
 * Pairs the user id with a status that may be null; both go to showBriroNixStatus as given.
 */
internal class BaseSeatViewShowBriroNixStatusClosure(private val uid: Long, private val status: BriroNixStatus?) : Function1<BriroNixDecor, Unit> {
    override fun invoke(listener: BriroNixDecor) {
        listener.showBriroNixStatus(uid, status)
    }
}
