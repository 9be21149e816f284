/*
 * A suspend block that fetches agency manager info from anchorManager, logs it under the anchor
 * tag, and hands it to the view model's emit2 for the held live data; the scope argument is
 * unused.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import anchordata.AgencyManagerInfo
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.anchor.manager.anchorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger

internal class AnchorViewModelGetAgencyManagerInfoClosure(
  private val viewModel: AnchorViewModel,
  private val liveData: MutableLiveData2<Resource2<AgencyManagerInfo>>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = anchorManager.getAgencyManagerInfo()
    Logger.i("tag_anchor", "getAgencyManagerInfo", result)
    // The whole result is forwarded unchanged, whatever its kind.
    viewModel.emit2(liveData, result)
  }
}
