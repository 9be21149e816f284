/*
 * Completes a suspended image download by decoding the OkHttp response into a bitmap, writing it
 * as a JPEG file at the given path, and resuming the coroutine with a content Uri for that file,
 * or with a failure.
 */
package com.lanlatix.frame.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import error.AppError
import app.settings.Result2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ImageDownloadCallback(
    private val continuation: CancellableContinuation<Result2<Uri>>,
    private val path:String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(Result2.Failure(AppError()))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // decodeStream returns null for data it can't decode, so the compress call below
            // throws and the catch reports a failure.
            val data = BitmapFactory.decodeStream(response.body?.byteStream())
            val file = File(path)
            FileUtils.ensureFileByPath(path)
            FileOutputStream(file).use{
                // Quality 100 is the highest JPEG setting, and use closes the stream even if
                // compress throws.
                data.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            // Skips resuming once the continuation is no longer active, for example after the
            // caller's timeout cancelled it.
            if(continuation.isActive){
                continuation.resume(Result2.Success(FileUriHelper.getUriForFile(AppUtil.getApplication(),file)!!))
            }
        }catch (e:Exception){
            if(continuation.isActive){
                continuation.resume(Result2.Failure(AppError()))
            }
        }finally {
            // Closing in finally releases the response on every path, whether it succeeded or
            // failed.
            response.close()
        }

    }

}
