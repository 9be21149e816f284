/*
 * Reports enter_jackpot through both the FIREBASE and APPFLY report types, via BaseStatEvent.
 */
package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.ReportType

class EnterJackpotEvent : BaseStatEvent("enter_jackpot") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.FIREBASE, ReportType.APPFLY)
}
