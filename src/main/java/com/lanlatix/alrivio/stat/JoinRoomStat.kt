package com.lanlatix.alrivio.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * Sent once a room has been joined, to Firebase and AppsFlyer rather than only the default targets.
 */
class JoinRoomStat : BaseStatEvent("join_room") {

    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.FIREBASE, ReportType.APPFLY)
}
