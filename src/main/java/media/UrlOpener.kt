/*
 * Opens a url from any context. An http url shows a half-screen web sheet when it carries a
 * positive aspect_ratio and the context is a FragmentActivity, and otherwise opens the full-screen
 * web route. A url with the app's own scheme is sent as a VIEW intent to this package.
 */
package media

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.getQueryParams
import app.settings.DebugConfig
import webhost.HalfScreenWebBuilder

fun openUrl(
    context: Context?,
    url: String?,
) {
    if (context == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    try {
        if (url.startsWith("http") || url.startsWith("https")) {
            val query = getQueryParams(Uri.parse(url))
            val ratioStr = query["aspect_ratio"]
            val ratio = ratioStr?.toFloatOrNull()

            val activity = context as? FragmentActivity
            // A missing, unparsable, zero or negative ratio falls through to the full-screen
            // route.
            if (activity != null && ratio != null && ratio > 0f) {
                // Height is the ratio times the screen width, so aspect_ratio=0.75 on a 1080-wide
                // screen gives 810.
                val height = (ratio * DisplayUtils.getScreenWidth()).toInt()
                HalfScreenWebBuilder()
                    .setHeight(height)
                    .createFragment()
                    ?.showUrl(activity.supportFragmentManager, url)
            } else {
                RouterManager.createRequest(context, "/web/full_screen")
                    .withString("extra_url", url)
                    .start()
            }
        } else if (url.startsWith(DebugConfig.instance.scheme)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Restricting the intent to this package stops it from resolving to other apps.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    } catch (e: Exception) {
        // Failures while opening the url are ignored
    }
}

/**
 * The same opener, for callers that reach it as UrlOpener.openUrl.
 */
object UrlOpener {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) = media.openUrl(context, url)
}
