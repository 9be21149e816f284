/*
 * A suspend block that fetches the anchor's own info from anchorManager, logs it under the anchor
 * tag, and passes the result unchanged to the view model's emit2 for the held live data.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import anchor.dto.AnchorInfo
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.anchor.manager.anchorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger

internal class AnchorViewModelGetAnchorInfoClosure(
  private val viewModel: AnchorViewModel,
  private val liveData: MutableLiveData2<Resource2<AnchorInfo>>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = anchorManager.getAnchorInfo()
    Logger.i("tag_anchor", "getAnchorInfo", result)
    viewModel.emit2(liveData, result)
  }
}
