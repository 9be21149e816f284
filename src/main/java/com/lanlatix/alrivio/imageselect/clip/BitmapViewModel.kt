/*
 * Writes a bitmap as a quality-100 JPEG to a content URI on the VIO dispatcher and reports success
 * through saveResult. doSaveBitmap does the I/O and returns the outcome, and saveBitmap runs it in
 * viewModelScope and posts the Boolean. doSaveBitmap recycles the bitmap on every path, so callers
 * must not touch it after handing it over.
 */
package com.lanlatix.alrivio.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.AppUtil
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapViewModel: EmitViewModel() {
    private val mutableBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val bitmap: LiveData<Bitmap> = mutableBitmap

    private val mutableSaveResult: MutableLiveData<Boolean> = MutableLiveData()
    val saveResult: LiveData<Boolean> = mutableSaveResult

    /**
     * Returns false when the resolver gives no stream or any exception is thrown. use closes the
     * stream before the bitmap is recycled.
     */
    suspend fun doSaveBitmap(bitmap: Bitmap, saveTo: Uri):Boolean = withContext(Dispatcher.VIO) {
        val context =  AppUtil.getAppContext()
        val contentResolver = context.contentResolver

        return@withContext try {
            val outputStream: OutputStream? = contentResolver.openOutputStream(saveTo)
            if (outputStream != null) {
                outputStream.use { it ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                bitmap.recycle()
                true
            } else {
                bitmap.recycle()
                false
            }
        } catch (e: Exception) {
            bitmap.recycle()
            false
        }
    }

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        viewModelScope.launch {
            mutableSaveResult.value = try {
                doSaveBitmap(bitmap, saveTo)
            } catch (e: IOException) {
                false
            }
        }
    }
}
