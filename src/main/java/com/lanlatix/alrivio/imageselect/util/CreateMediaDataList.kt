/*
 * Resolves many uris at once by running createMediaData for each in parallel and gathering the
 * results into one list for a single callback.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PickVisualMediaUtil.createMediaDataList(context: Context, uris: List<Uri>, onResult: (List<SelectedMedia>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val mediaDataList = uris.map { uri ->
            async {
                // Turns createMediaData's callback into a value this async block can suspend on
                // until the callback fires.
                val mediaData = CompletableDeferred<SelectedMedia?>()
                createMediaData(context, uri) { result -> mediaData.complete(result) }
                mediaData.await()
            }
        }.awaitAll()
        withContext(Dispatcher.callbackDispatcher()) { onResult(mediaDataList.filterNotNull()) }
    }
}
