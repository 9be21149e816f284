package com.lanlatix.alrivio.call.match.view

import be.MatchOrderInfo
import floatview.FloatViewData

/**
 * A match order offered to this user, shown as a float view for [timeoutRemain] seconds.
 */
class CallMatchOrderData(
    override val windowMode: Int,
    val matchOrderInfo: MatchOrderInfo,
    val timeoutRemain: Int
) : FloatViewData {
    override val type: String = "call_match_order"
    override val isScreenAware: Boolean = false
}
