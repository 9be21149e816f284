package com.lanlatix.alrivio.couple.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ViewShotUtil
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger

class CoupleLevelUpViewModel : BaseViewModel() {

  fun prepareShare(view: View): LiveData<Resource<ShareImage>> {
    val result = MutableLiveData2<Resource<ShareImage>>()
    getViewModelScope().launch {
      val filePath = shotViewAndSave(view)
      // A null or empty path means capture, compression or the share directory failed.
      if (filePath.isNullOrEmpty()) {
        emitValue(result, Resource.Failure(ErrorInfo()))
        return@launch
      }
      // The returned path is checked on disk before it is offered for sharing.
      if (FileUtils.isFileExists(filePath)) {
        emitValue(result, Resource.Success(ShareImage(filePath)))
      } else {
        emitValue(result, Resource.Failure(ErrorInfo()))
      }
    }
    return result
  }

  private suspend fun shotViewAndSave(snapshotView: View): String? {
    val path = FilePath.shareImagePath
    if (path.isNullOrEmpty()) {
      Logger.error("CoupleLevelUpViewModel", "shotViewAndSave fail, for shareImagePath is null.")
      return null
    }
    // The view is shot at 960x960 into the share directory as "cp_level_up".
    val shot = ViewShotUtil.instance.from(snapshotView)
        .dir(path)
        .fileName("cp_level_up")
        .width(960)
        .height(960)
        .build()
    val filePath = shot.capture()
    if (filePath.isNullOrEmpty()) {
      Logger.error("CoupleLevelUpViewModel", "shotViewAndSave fail, for ViewShot fail.")
      return null
    }
    // The 960px shot is compressed again, and only the compressed file's path is returned.
    val result = compressImage(
        filePath,
        800,
        600,
        512,
        75
    )
    when (result) {
      is Resource.Success -> {
        // A success with no data also yields null, which the caller treats as a failure.
        return result.data?.path
      }
      is Resource.Failure -> {
        Logger.reportFailure("CoupleLevelUpViewModel", "shotViewAndSave fail, for compress failed, filePath:$filePath", result)
      }
    }
    return null
  }

  companion object
}
