/*
 * Writes a bitmap as a JPEG at quality 100 into a content URI on the IO dispatcher and reports
 * success as a Boolean through saveResult. doSaveBitmap does the work, and saveBitmap launches it
 * in the view model's scope.
 */
package com.lanlatix.frame.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class BitmapViewModel : BaseViewModel() {

    private val bitmapData = MutableLiveData<Bitmap>()

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean>
        get() = mutableSaveResult

    /**
     * Recycles the bitmap on every path (stream opened, stream null, or exception thrown), so
     * callers must not use it afterwards. Any exception is turned into false.
     */
    private suspend fun doSaveBitmap(bitmap: Bitmap, uri: Uri): Boolean = withContext(Dispatcher.io) {
        val contentResolver = AppUtil.getApp().contentResolver
        try {
            contentResolver.openOutputStream(uri)?.let {
                it.use { os ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                }
                bitmap.recycle()
                true
            } ?: run {
                bitmap.recycle()
                false
            }
        } catch (e: Exception) {
            bitmap.recycle()
            false
        }
    }

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        scope.launch {
            try {
                // withContext resumes on this coroutine's own dispatcher, so this assignment runs
                // outside the IO dispatcher.
                mutableSaveResult.value = doSaveBitmap(bitmap, saveTo)
            } catch (e: IOException) {
                mutableSaveResult.value = false
            }
        }
    }
}
