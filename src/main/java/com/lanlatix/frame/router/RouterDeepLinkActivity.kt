package com.lanlatix.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import app.log2.Logger2
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import app.settings.DebugConfig
import java.net.URLDecoder

class RouterDeepLinkActivity : AppCompatActivity() {

    companion object {
        // 日志标签
        private const val TAG = "tag_router_deeplink_activity"
    }

    private fun dispatchUri(uri: Uri?) {
        // 跳转到目标页面
        recordIntent()
        // Read before the null check, but only used as the "push_message_type" extra in the branch
        // where deeplinks are disabled.
        val targetId = deeplinkRouterManager.getTargetId(intent)

        // The intent has already been recorded at this point, even when there is no URI to
        // dispatch.
        if (uri == null)
            return

        val scheme = uri.scheme ?: return
        val host = uri.host ?: ""
        val path = uri.path ?: ""

        val parameters = mutableMapOf<String, String>()
        // The map stays empty unless the scheme equals the configured scheme exactly, so an empty
        // map here is normal.
        genParametersFromUri(parameters, uri)
        parameters.forEach {
            intent.putExtra(it.key, it.value)
        }

        val dispatchPath = "$scheme://$host$path"
        Logger2.i(TAG, "handleDispatch, dispatchPath:$dispatchPath, params:$parameters")

        val topActivity = deeplinkRouterManager.getActivity()
        val topScheme = deeplinkRouterManager.getScheme()
        Logger2.i(TAG, "topActivity,$topActivity, $topScheme")
        // For this scheme and path pair, the manager's activity and this one are both finished and
        // no navigation happens.
        if (deeplinkRouterManager.getScheme().endsWith("family-task") && path == "/family/home") {
            deeplinkRouterManager.getActivity()?.finish()
            finish()
            return
        }
        if (deeplinkRouterManager.isDeeplinkEnabled()
        ) {
            if (deeplinkRouterManager.isInternalLink()) {
                val request = RouterManager.createRequest(
                    this@RouterDeepLinkActivity,
                    dispatchPath
                ).withIntent(intent)
                // This branch does not call finish() itself; it only passes the two boolean extras
                // along with the request.
                if (path == deeplinkRouterManager.getPath()) {
                    request.extra("extra_finish_deeplink_activity", true)
                        .extra("extra_success_finish_activity", true).start()
                } else {
                    // NEW_TASK|CLEAR_TASK makes the target start in a fresh task.
                    if (path == deeplinkRouterManager.getPageName()) {
                        request.flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    request.start()
                    finish()
                }
            } else {
                // Links that are not internal go to the manager's host route instead, with the
                // full dispatchPath stored under the key returned by getSource().
                RouterManager.createRequest(
                    this@RouterDeepLinkActivity,
                    deeplinkRouterManager.getHost()
                ).flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withIntent(intent).extra(deeplinkRouterManager.getSource(), dispatchPath)
                    .start()
            }
        } else
            RouterManager.createRequest(
                this@RouterDeepLinkActivity,
                deeplinkRouterManager.getHost()
            ).flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withIntent(intent)
                .extra(deeplinkRouterManager.getSource(), dispatchPath)
                .extra("push_message_type", targetId)
                .start()


    }

    @VisibleForTesting
    internal fun genParametersFromUri(parameters: MutableMap<String, String>?, uri: Uri?) {
        // A null map or a null URI makes the call a silent no-op.
        uri ?: return
        parameters ?: return
        val scheme = uri.scheme
        if (!DebugConfig.getScheme().equals(scheme)) return
        val encodedSchemeSpecificPart = uri.encodedSchemeSpecificPart
        Logger2.i(
            TAG,
            "genParametersFromUri, uri: $uri, encodedSchemeSpecificPart: $encodedSchemeSpecificPart"
        )
        // A trailing "?" means an empty query. If there is no "?", indexOf gives -1 and the whole
        // scheme-specific part is split as the query.
        if (encodedSchemeSpecificPart.isNotEmpty() && !encodedSchemeSpecificPart.endsWith("?")) {
            val query = let {
                val index = encodedSchemeSpecificPart.indexOf("?")
                encodedSchemeSpecificPart.substring(index + 1)
            }
            val kvParts = query.split("&")

            for (kv in kvParts) {
                // Example: "a=1&b=x%20y&c&d=1=2" yields a→"1" and b→"x y". Both c and d are
                // dropped because their pieces do not split into exactly two parts. Keys are not
                // decoded, and a repeated key keeps its last value.
                val kvPair = kv.split("=")
                if (kvPair.size == 2) {
                    val key = kvPair[0]
                    // A malformed percent escape leaves the raw value in place.
                    parameters[key] =
                        try { URLDecoder.decode(kvPair[1], "UTF-8") } catch (e: IllegalArgumentException) { kvPair[1] }
                }
            }
        }
    }


    private fun recordIntent() {
        deeplinkRouterManager.handleIntent(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.i(TAG, "onCreate, data:${intent.data}")
        // An intent with no data or no scheme finishes immediately.
        val scheme = intent.data?.scheme ?: run {
            finish()
            return
        }
        if (scheme.startsWith(DebugConfig.getScheme())) {
            dispatchUri(intent.data)
        } else if (scheme.startsWith("http")) {
            // The resolved URI is dispatched only when deeplinkRouterManager invokes this
            // callback.
            deeplinkRouterManager.resolveUri(intent = intent) {
                dispatchUri(it)
            }

        } else {
            finish()
        }
    }


}
