/*
 * Adapts the image-select compression helpers to OssUrlFetcher, returning only the output path on
 * success and passing failures through unchanged.
 */
package com.lanlatix.alrivio.oss

import com.lanlatix.frame.oss.OssUrlFetcher
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.imageselect.util.compressVideo
import app.settings.Result2

class OssCompressor : OssUrlFetcher {

    override suspend fun compressVideo(url: String): Result2<String> {
        // The two-argument call resolves to the imported top-level compressVideo, not this
        // one-argument override, so there is no recursion; 400 is forwarded as its second
        // argument.
        val result = compressVideo(url, 400)
        return when(result) {
            is Result2.Success -> {
                Result2.Success(result.data.path)
            }
            is Result2.Failure -> {
                result
            }
        }
    }

    override suspend fun compressImage(url: String): Result2<String> {
        // Likewise resolves to the imported helper; the four numeric limits are forwarded
        // unchanged.
        val result = compressImage(url, 1080, 2340, 1000, 50)
        return when(result) {
            is Result2.Success -> {
                Result2.Success(result.data.path)
            }
            is Result2.Failure -> {
                result
            }
        }
    }
}
