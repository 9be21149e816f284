/*
 * The report screens share the reported user and three loading flags through these members. Two
 * entry points start a report: submitReport with a type and chosen items, and
 * reportUserWithEvidences with pictures and videos. The outcome arrives in reportResult.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2

/**
 * What the report screens share: the reported user, the steps they move between and the result.
 */
interface ReportActions {
    /**
     * Mutable, so a screen can set the reported user for the screens after it.
     */
    var userInfo: UserInfo?
    val submitLoading: LiveData<Boolean>
    val reportLoading: LiveData<Boolean>
    val evidenceLoading: LiveData<Boolean>
    val reportResult: LiveData<Result2<Boolean>>

    fun submitReport(reportType: ReportType, itemList: List<String>?)

    fun showEvidenceLoading(reportType: ReportType)

    fun showReportLoading(reportType: ReportType)

    fun reportUserWithEvidences(
        reportUid: Long,
        reportType: ReportType,
        reason: Int,
        reportFrom: Int?,
        evidencePictures: List<String>,
        evidenceVideos: List<String>,
    )
}
