package com.lanlatix.frame.statistics

import android.content.Context
import okhttp3.OkHttpClient as x

interface ReporterConfig {

    val appName: String

    fun getAppChannel(): String

    fun getContext(): Context

    fun getAppHttpClient(): x

    fun getUid(): Long

    fun getRegion(): String

    fun getCountryCode(): String

    fun getLanguageCode(): String

    fun getDeviceId(): String

    fun getStatKey(): String

    /**
     * 是否上报自然归因
     */
    fun isOrganicInstall(): Boolean

    /**
     * Read once when each reporter is created, so later changes do not affect existing reporters.
     */
    fun getReportTypes(): List<ReportType>

    /**
     * Null or non-positive ids are not reported.
     */
    fun getRoomId(): Long?

    fun getRoomType(): Int?

    fun reportError(error: StatClientError)
}
