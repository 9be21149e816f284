/*
 * Turns a view into a compressed image file and hands its path to observers as a ShareImage.
 * prepareShare returns LiveData at once and later emits one Success or Failure from a coroutine.
 * shotViewAndSave takes the shot and compresses it, logging the failing step and returning null on
 * any failure.
 */
package com.lanlatix.alrivio.couple.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ViewShotUtil
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger

class CoupleLevelUpViewModel : BaseViewModel() {

  /**
   * Each call creates a new LiveData, so callers must observe the instance returned here. Failures
   * carry an ErrorInfo built with no arguments.
   */
  fun prepareShare(view: View): LiveData<Resource<ShareImage>> {
    val result = MutableLiveData2<Resource<ShareImage>>()
    scope().launch {
      val filePath = shotViewAndSave(view)
      if (filePath.isNullOrEmpty()) {
        emit2(result, Resource.Failure(ErrorInfo()))
        return@launch
      }
      // A non-empty path is still checked on disk before success is reported.
      if (FileUtils.isFileExists(filePath)) {
        emit2(result, Resource.Success(ShareImage(filePath)))
      } else {
        emit2(result, Resource.Failure(ErrorInfo()))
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
    // The view is shot 960 wide into the share directory as "cp_level_up".
    val filePath = ViewShotUtil.create(snapshotView)
        .setSavePath(path)
        .setFileName("cp_level_up")
        .setMinWidth(960)
        .setMaxWidth(960)
        .save()
    if (filePath.isNullOrEmpty()) {
      Logger.error("CoupleLevelUpViewModel", "shotViewAndSave fail, for ViewShot fail.")
      return null
    }
    val result = compressImage(
        filePath,
        800,
        600,
        512,
        75
    )
    // The compressed file's path, not the raw shot's filePath, is what prepareShare checks and
    // shares.
    when (result) {
      is Resource.Success -> {
        return result.data.path
      }
      is Resource.Failure -> {
        Logger.reportFailure("CoupleLevelUpViewModel", "shotViewAndSave fail, for compress failed, filePath:$filePath", result)
      }
    }
    return null
  }

  companion object
}
