package com.lanlatix.frame.googleservice

import referrer.ReferrerDetails

interface GoogleServiceApi {
    fun init()
    fun getReferrerUrl(): String
    fun getReferrerInstallTimeText(): String
    fun getGaid(): String

    /**
     * Suspends while the GAID is fetched, unlike getGaid, which returns the stored value.
     */
    suspend fun fetchGaid(): String
    suspend fun fetchReferrer(): ReferrerDetails?
}
