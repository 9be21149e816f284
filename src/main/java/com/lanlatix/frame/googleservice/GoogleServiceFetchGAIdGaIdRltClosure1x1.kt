/*
 * Wraps one suspend step as a function object that returns the GAID as a Result2 success or
 * failure.
 */
package com.lanlatix.frame.googleservice

import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Result

// Reads the GAID from Google Play services, falling back to the ads SDK when that fails.
internal class GoogleServiceFetchGAIdGaIdRltClosure1x1(
    private val service: GoogleService
) : suspend (CoroutineScope) -> Result<String> {

    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        val context = AppUtil.appContext()
        // The 11000L value is passed to fetchGpsInfo along with the app context.
        val gpsResult = service.fetchGpsInfo(context, 11000L)
        return when (gpsResult) {
            is Result.Success -> Result.Success(gpsResult.data.gaid)
            is Result.Failure -> {
                // This SDK lookup runs only after the Google Play services path has failed.
                val sdkGaid = service.getGAidByGpsSdk(context)
                if (!sdkGaid.isNullOrEmpty()) {
                    Result.Success(sdkGaid)
                } else {
                    // A null or empty SDK result keeps the original failure, so the caller sees
                    // the first error.
                    gpsResult
                }
            }
        }
    }
}
