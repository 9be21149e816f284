/*
 * Supplies the router with app-specific answers: deeplinks are allowed only while the account is
 * logged in, the current screen is the top activity, and host, path and page name are fixed
 * strings. Push intents are parsed by the push service both to report a click and to supply the
 * target id. resolveUri unwraps share links before passing a URI to the router's callback.
 */
package app.route.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.router.manager.RouterConfig
import com.lanlatix.frame.share.UriCallback
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.push.PushStatEvent
import java.net.URLDecoder
import webcallback.WebViewCallback

class AppRouteHandler : RouterConfig {
    override fun isDeeplinkEnabled(): Boolean {
        return AccountModule.isLoggedIn()
    }

    override fun getActivity(): Activity? {
        return AppUtil.topActivity()
    }

    override fun getScheme(): String {
        // With no top activity, or one that is not a WebViewCallback, the scheme is an empty
        // string; a null url also becomes empty.
        val activity = AppUtil.topActivity() ?: return ""
        return if (activity is WebViewCallback) {
            activity.url().orEmpty()
        } else {
            ""
        }
    }

    override fun getHost(): String {
        return "/main"
    }

    override fun getPath(): String {
        return "/room"
    }

    override fun isInternalLink(): Boolean {
        // Counts as internal when any activity name in the app's list contains MainActivity's full
        // class name.
        return AppUtil.getActivityNames().firstOrNull { it.contains(MainActivity::class.java.name) } != null
    }

    override fun handleIntent(intent: Intent) {
        // Intents that the push service cannot parse as a push message are ignored and nothing is
        // reported.
        val pushMessage = getPushService().parsePushIntent(intent) ?: return
        PushStatEvent(PushStatEvent.Action.CLICK).apply {
            pushIdProperty.value = pushMessage.pushId.toString()
            typeProperty.value = pushMessage.messageType.toString()
            reportAsync()
        }
    }

    override fun getSource(): String {
        return "key_dispatch_path"
    }

    override fun getTargetId(intent: Intent): Long? {
        return getPushService().parsePushIntent(intent)?.messageType
    }

    override fun getPageName(): String {
        return "/main"
    }

    override fun resolveUri(intent: Intent, callback: (Uri?) -> Unit) {
        getShareManager().handleDynamicLinkIntent(intent, object : UriCallback {
            override fun onUriReceived(uri: Uri?) {
                val scheme = uri?.scheme.orEmpty()
                val host = uri?.host.orEmpty()
                // The prefix check accepts both http and https; only links on the share.example
                // host are unwrapped, and every other URI, including a null one, falls back to the
                // intent's own data.
                val targetUri = if (scheme.startsWith("http") && host == "share.example") {
                    if (uri != null) {
                        uri.getQueryParameter("link")?.let {
                            // The link parameter is URL-decoded once more; a malformed percent
                            // sequence throws IllegalArgumentException and the raw value is used
                            // instead, while a missing parameter yields null.
                            Uri.parse(try { URLDecoder.decode(it, "UTF-8") } catch (e: IllegalArgumentException) { it })
                        }
                    } else {
                        null
                    }
                } else {
                    intent.data
                }
                callback(targetUri)
            }
        })
    }
}
