/*
 * Fetches one party activity's detail from the party activity manager and posts the outcome to the
 * view model's detail live data; the coroutine scope passed to invoke is not used.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2

internal class PartyViewModelGetPartyActivityDetailClosure(
  private val activityId: Long,
  private val viewModel: PartyViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val result = getPartyActivityManager().getActivityDetail(activityId)
    if (result is Resource2.Success) {
      // The success payload nests the detail in a nullable data field, which is unwrapped before
      // posting.
      val data = result.data.data
      if (data != null) {
        viewModel.updateLiveData(viewModel.getDetailLiveData(), Resource2.Success(data))
      } else {
        // A successful response without a body is reported as a failure
        viewModel.updateLiveData(viewModel.getDetailLiveData(), Resource2.Failure(ErrorInfo()))
      }
    } else if (result is Resource2.Failure) {
      // The manager's failure is posted as is, so its error reaches observers.
      viewModel.updateLiveData(viewModel.getDetailLiveData(), result)
    }
  }
}
