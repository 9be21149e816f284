/*
 * Copies router arguments onto a WebViewDialogFragment: height, loading URL, offline game info and
 * transparency, read from its arguments Bundle.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo

class WebViewDialogFragment_IBinder : ArgumentBinder {
    // Fills the fragment's fields from its arguments; without arguments the current values stay.
    override fun bind(target: Any) {
        val fragment = target as WebViewDialogFragment
        with(fragment) {
            // A String "height" is parsed as getInt's fallback, e.g. "300" gives 300; non-numeric
            // text throws NumberFormatException.
            heightPx = arguments?.run { getInt("height", arguments?.getString("height")?.toInt() ?: heightPx) } ?: heightPx
            // A present Bundle without this key sets it to null.
            loadingUrl = if (arguments == null) loadingUrl else arguments?.getString("extra_loading_url")
            offlineH5GameInfo = if (arguments == null) offlineH5GameInfo else arguments?.getParcelable<OfflineH5GameInfo>("extra_offline_h5_game_info")
            transparent = arguments?.run { getBoolean("extra_transparent", arguments?.getString("extra_transparent")?.toBoolean() ?: transparent ?: false) } ?: transparent
        }
    }
}
