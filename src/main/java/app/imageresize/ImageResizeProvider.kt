package app.imageresize

import android.content.Context
import okhttp3.OkHttpClient

/**
 * What the image service takes from the host to load resized pictures: the resize query template
 * of each image host (with `${width}` and `${height}` placeholders), the URL rewrite of the
 * network layer, the HTTP client and the context.
 */
interface ImageResizeProvider {
    val resizeTemplates: HashMap<String, String>
    fun rewriteUrl(oldUrl: String): String
    fun getHttpClient(): OkHttpClient
    fun getContext(): Context
}
