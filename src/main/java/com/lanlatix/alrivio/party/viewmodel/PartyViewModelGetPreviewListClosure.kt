/*
 * Requests the preview list for the given num from the party activity manager and posts it to the
 * view model's status list live data, which is read as a property rather than through a getter.
 */
package com.lanlatix.alrivio.party.viewmodel

import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2

internal class PartyViewModelGetPreviewListClosure(
  private val num: Int,
  private val viewModel: PartyViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val result = getPartyActivityManager().getPreviewList(num)
    if (result is Resource2.Success) {
      // The list sits in a nullable data field of the success payload, and null becomes the
      // failure below.
      val data = result.data.data
      if (data != null) {
        viewModel.updateLiveData(viewModel.statusListLiveData, Resource2.Success(data))
      } else {
        // A successful response without a body is reported as a failure
        viewModel.updateLiveData(viewModel.statusListLiveData, Resource2.Failure(ErrorInfo()))
      }
    } else if (result is Resource2.Failure) {
      viewModel.updateLiveData(viewModel.statusListLiveData, result)
    }
  }
}
