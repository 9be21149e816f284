/*
 * Loads the official activity type configuration and posts it into a live data supplied by the
 * caller rather than one owned by the view model.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.CoroutineScope
import partyactivity.ActivityTypeResponse
import app.settings.Result2 as Resource2

internal class PartyViewModelGetPartyActivityOfficialConfigClosure(
  private val cache: Boolean,
  private val viewModel: PartyViewModel,
  private val liveData: MutableLiveData2<Resource2<ActivityTypeResponse>>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The cache flag is forwarded unchanged to the manager.
    val result = getPartyActivityManager().getOfficialConfig(cache)
    if (result is Resource2.Success) {
      // The payload is rewrapped whole, with no null check on an inner field.
      viewModel.updateLiveData(liveData, Resource2.Success(result.data))
    } else if (result is Resource2.Failure) {
      viewModel.updateLiveData(liveData, result)
    }
  }
}
