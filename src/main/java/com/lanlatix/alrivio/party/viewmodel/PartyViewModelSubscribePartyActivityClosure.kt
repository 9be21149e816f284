/*
 * Sets or clears a subscription to a party activity, as chosen by subscribe, and reports the
 * outcome through a Boolean live data supplied by the caller.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class PartyViewModelSubscribePartyActivityClosure(
  private val activityId: Long,
  private val subscribe: Boolean,
  private val viewModel: PartyViewModel,
  private val liveData: MutableLiveData2<Resource2<Boolean>>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val result = getPartyActivityManager().setActivitySubscription(activityId, subscribe)
    if (result is Resource2.Success) {
      // Success always posts true, whatever subscribe was, so observers learn only that the call
      // went through.
      viewModel.updateLiveData(liveData, Resource2.Success(true))
    } else if (result is Resource2.Failure) {
      viewModel.updateLiveData(liveData, result)
    }
  }
}
