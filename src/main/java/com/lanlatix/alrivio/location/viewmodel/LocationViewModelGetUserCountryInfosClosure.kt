/*
 * Fetches country info for a set of user ids and posts the outcome to a LiveData, as a suspend
 * block that can run in a coroutine.
 */
package com.lanlatix.alrivio.location.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.network.data.NetworkResultNullError
import kotlinx.coroutines.CoroutineScope
import location.UserCountryInfo
import app.settings.Result2 as Result

internal class LocationViewModelGetUserCountryInfosClosure(
    private val model: LocationViewModel,
    private val ids: Set<Long>,
    private val liveData: LiveData<Result<Map<Long, UserCountryInfo>>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = model.httpService.getUserCountryInfos(ids.toList())
        with(model) {
            when (request) {
                is Result.Success -> {
                    val data = request.data.data
                    // A success with null data becomes a NetworkResultNullError failure; otherwise
                    // the whole uid-to-info map is posted, and API failures are forwarded
                    // unchanged.
                    if (data == null) {
                        liveData.send(Result.Failure(NetworkResultNullError()))
                    } else {
                        liveData.send(Result.Success(data.userCountryMap))
                    }
                }
                is Result.Failure -> {
                    liveData.send(request)
                }
            }
        }
    }
}
