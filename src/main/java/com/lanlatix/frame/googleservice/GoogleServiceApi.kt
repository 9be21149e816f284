/*
 * Declares the contract for reading the install referrer and the GAID, either synchronously,
 * through a listener or as suspend calls.
 */
package com.lanlatix.frame.googleservice

import app.install.referrer.InstallReferrerListener
import referrer.ReferrerDetails

interface GoogleServiceApi {
    fun init()
    fun getReferrerSource(): String
    fun getReferrerCampaign(): String
    fun getGAid(): String
    fun getGAidWithCallback(listener: InstallReferrerListener)

    suspend fun fetchGaid(): String
    suspend fun fetchReferrer(): ReferrerDetails?
}
