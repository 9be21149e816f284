/*
 * Builds a SelectedMedia for one uri on the IO dispatcher, then hands it to onResult on the
 * callback dispatcher.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PickVisualMediaUtil.createMediaData(context: Context, uri: Uri, realPath: String? = null, onResult: (SelectedMedia) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        // A caller-supplied realPath skips the path lookup.
        val rPath = realPath ?: getRealPath(context, uri)
        val mediaType = getMediaType(context, uri)
        val mediaData = SelectedMedia(uri = uri, realPath = rPath, type = mediaType, getSource())
        // Only GIFs get resultPath, set to a cache copy's path; a failed copy leaves it null.
        if (mediaData.isGif) mediaData.resultPath = copyUriToCache(context, uri)
        withContext(Dispatcher.callbackDispatcher()) { onResult(mediaData) }
    }
}
