/*
 * Describes the app, user, device, HTTP client and room settings that reporting needs, which
 * backends to use, and a callback for client errors.
 */
package com.lanlatix.frame.statistics

import android.content.Context
import okhttp3.OkHttpClient

interface ReporterConfig {

    val appName: String

    val channel: String

    val context: Context

    val httpClient: OkHttpClient

    val uid: Long

    val region: String

    val countryCode: String

    val languageCode: String

    val deviceId: String

    val statKey: String

    /**
     * 是否上报自然归因
     */
    fun isOrganicInstall(): Boolean

    val reportTypes: List<ReportType>

    val roomId: Long?

    val roomType: Int?

    fun reportError(statClientError: StatClientError?)
}
