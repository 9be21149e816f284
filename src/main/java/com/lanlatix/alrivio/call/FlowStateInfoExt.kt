package com.lanlatix.alrivio.call

import com.lanlatix.alrivio.call.data.LeaveCallReason
import room.model.FlowStateInfo

/**
 * Whether a leave ends the call on this screen: every leave but one made to join again.
 */
internal fun FlowStateInfo.needStopCall(): Boolean = reason != LeaveCallReason.REJOIN.reason
