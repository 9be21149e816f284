/*
 * A suspend block that sends one quick-chat request carrying the given uids and content through
 * anchorManager and reports the outcome through the view model's emit2 into the held live data.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import anchor.dto.AnchorQuickChatReq as QuickChatRequest
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.anchor.manager.anchorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class AnchorViewModelQuickChatClosure(
  private val uids: List<Long>,
  private val content: String,
  private val viewModel: AnchorViewModel,
  private val liveData: MutableLiveData2<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = anchorManager.quickChat(QuickChatRequest(uids = uids, content = content))
    if (result is Resource2.Success) {
      // The success payload is dropped, so observers only ever see true on success.
      viewModel.emit2(liveData, Resource2.Success(true))
    } else if (result is Resource2.Failure) {
      viewModel.emit2(liveData, result)
    }
  }
}
