/*
 * Reports enter_fishgame through both the FIREBASE and APPFLY report types, via BaseStatEvent.
 */
package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.ReportType

class EnterFishGameEvent : BaseStatEvent("enter_fishgame") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.FIREBASE, ReportType.APPFLY)
}
