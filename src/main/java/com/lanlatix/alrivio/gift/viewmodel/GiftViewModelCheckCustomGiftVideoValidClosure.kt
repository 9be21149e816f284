/*
 * Checks that a local video can serve as a custom gift and posts one result to the given LiveData.
 * The work runs on the dispatcher from Dispatcher.getDispatcher(). File size is checked first,
 * then duration, and the first failing check decides the error type. Only a file that passes both
 * checks posts Success(true).
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.gift.data.GiftCustomGiftDurationError
import com.lanlatix.alrivio.gift.data.GiftCustomGiftSizeError
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource

internal class GiftViewModelCheckCustomGiftVideoValidClosure(
    val path: String,
    val viewModel: GiftViewModel,
    val liveData: LiveData<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatcher.getDispatcher()) {
            // File must be non-empty and at most 3 MB
            val size = FileUtils.getFileSize(File(path))
            // 3145728 is 3 * 1024 * 1024, so a file of exactly 3145728 bytes passes and one of
            // 3145729 fails. A reported size of zero or below also fails.
            if (size <= 0L || size > 3145728L) {
                viewModel.postLiveValue(liveData, Resource.Failure(GiftCustomGiftSizeError()))
                // Returning here skips the duration check, so an oversized file never has its
                // duration read and only the size error is posted.
                return@withContext
            }
            // Video must be non-empty and at most 8 seconds long
            val time = BitmapUtil.getVideoDuration(path)
            // An 8000 duration passes and 8001 fails. A duration of zero or below fails too.
            if (time <= 0L || time > 8000L) {
                viewModel.postLiveValue(liveData, Resource.Failure(GiftCustomGiftDurationError()))
                return@withContext
            }
            viewModel.postLiveValue(liveData, Resource.Success(true))
        }
    }
}
