/*
 * Rewrites an image URL to carry a requested width and height, using the template stored in
 * urlTemplates under getUrlKey(url); with no or an empty template the URL comes back unchanged.
 * Implementers supply the client, context, templates and getParam.
 */
package app.image

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.util.getUrlKey
import okhttp3.OkHttpClient

interface ImageUrlResolver {
    val client: OkHttpClient

    val context: Context

    val urlTemplates: HashMap<String, String>

    fun resolveUrlTemplate(url: String, width: Int, height: Int): String {
        return urlTemplates[getUrlKey(url)].let {
            if (it.isNullOrEmpty()) {
                url
            } else {
                val r = it.replace("\${width}", "$width", false)
                    .replace("\${height}", "$height", false)

                // A single pair such as "w=200" is appended to the existing query; "w=200&h=100"
                // splits into three parts and instead replaces the URL's whole query as
                // already-encoded text.
                val list = r.split("=")
                if (list.size == 2) {
                    val u = Uri.parse(url).buildUpon().appendQueryParameter(list[0], list[1])
                    u.build().toString()

                } else {
                    val u = Uri.parse(url).buildUpon().encodedQuery(r)
                    u.toString()
                }
            }
        }
    }


    fun getParam(key: String): String
}
