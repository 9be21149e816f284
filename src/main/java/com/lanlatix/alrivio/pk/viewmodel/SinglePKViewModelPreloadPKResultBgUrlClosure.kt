/*
 * Checks whether the SVGA file at url is already in the SVGA cache and, if not, decodes it from
 * the url with the SVGA parser. On success, observers receive the url itself either way, never the
 * decoded data.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.effect.svga.decodeUrl
import com.opensource.svgaplayer.SVGACache
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class SinglePKViewModelPreloadPKResultBgUrlClosure(
    private val url: String,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cache = SVGACache
        // Already cached: report the url without downloading it again
        if (cache.isCached(cache.buildCacheKey(url))) {
            with(viewModel) {
                liveData.send(Resource.Success(url))
            }
        }else{
            // On a cache miss the file is fetched and decoded here, and this step can fail.
            val result = getParser().decodeUrl(url)
            with(viewModel) {
                // A successful decode is replaced by Success(url), and a failure is forwarded as
                // it is.
                liveData.send(
                    when (result) {
                        is Resource.Success -> Resource.Success(url)
                        is Resource.Failure -> result
                    }
                )
            }
        }
    }
}
