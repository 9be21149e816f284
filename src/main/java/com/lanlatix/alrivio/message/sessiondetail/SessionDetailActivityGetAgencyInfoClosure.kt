/*
 * Binds a fixed uid to an agency-status callback, so each status received is reported together
 * with the uid captured at construction.
 */
package com.lanlatix.alrivio.message.sessiondetail

import agency.AgencyStatus

/**
 * 获取公会信息的回调
 */
internal class SessionDetailActivityGetAgencyInfoClosure(
        private val callback: (targetUid: Long, status: AgencyStatus) -> Unit,
        private val uid: Long
) : (AgencyStatus) -> Unit {
    override fun invoke(status: AgencyStatus) {
        callback(uid, status)
    }
}
