package com.lanlatix.alrivio.call.manager

import com.lanlatix.alrivio.call.data.LeaveCallReason
import kotlinx.coroutines.CoroutineScope

// Leaves the current call once the peer has ended it.
internal class CallManagerCallEndNotifyOnNotifyClosure1x1(
    private val manager: CallManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // PEER_END records that the other side ended the call, not this user; the second argument
        // is passed as true.
        manager.leaveCall(LeaveCallReason.PEER_END, true)
    }
}
