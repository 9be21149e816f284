/*
 * Fetches the party activity status of the room for roomOwner and posts to the view model's status
 * live data either the unwrapped payload, an empty-body failure or the manager's own failure.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2

internal class PartyViewModelGetRoomPartyActivityClosure(
  private val roomOwner: Long,
  private val viewModel: PartyViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val result = getPartyActivityManager().getRoomActivityStatus(roomOwner)
    if (result is Resource2.Success) {
      // A null inner data field means the call succeeded without a status to show.
      val data = result.data.data
      if (data != null) {
        viewModel.updateLiveData(viewModel.getStatusLiveData(), Resource2.Success(data))
      } else {
        // A successful response without a body is reported as a failure
        viewModel.updateLiveData(viewModel.getStatusLiveData(), Resource2.Failure(ErrorInfo()))
      }
    } else if (result is Resource2.Failure) {
      viewModel.updateLiveData(viewModel.getStatusLiveData(), result)
    }
  }
}
