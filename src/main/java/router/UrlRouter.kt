package router

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.DebugConfig
import com.lanlatix.frame.router.Router

/**
 * Opens the links that banners, messages and notices carry.
 */
object UrlRouter {
    /**
     * An http(s) link opens in the full-screen web page, a link of the app's own scheme in this
     * app; an empty link, or one of another kind, does nothing.
     */
    @JvmStatic
    fun open(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        if (url.startsWith("http")) {
            Router.build(context, "/web/full_screen").withString("extra_url", url).start()
        } else if (url.startsWith(DebugConfig.instance.scheme)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName))
        }
    }
}
