/*
 * A suspend block that fetches anchor-center guide info for the given scene's value, reduces a
 * successful response to one string, and hands it to the view model's emit2 for the held live
 * data.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.anchor.manager.anchorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class AnchorViewModelGetAnchorCenterGuideInfoClosure(
  private val scene: FromScene,
  private val viewModel: AnchorViewModel,
  private val liveData: MutableLiveData2<Resource2<String>>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = anchorManager.getAnchorCenterGuideInfo(scene.scene)
    // Failures pass through unchanged; a result that is neither Success nor Failure emits nothing.
    if (result is Resource2.Success) {
      // Only the first guide entry is published; an absent one becomes an empty string.
      viewModel.emit2(liveData, Resource2.Success(result.data.data?.list?.getOrNull(0) ?: ""))
    } else if (result is Resource2.Failure) {
      viewModel.emit2(liveData, result)
    }
  }
}
