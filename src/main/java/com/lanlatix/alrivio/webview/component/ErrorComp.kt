/*
 * Switches the page between the web view and the error view: showContent shows the web view and
 * hides the error view, while showError does the reverse and fills the error view with a
 * network-error icon, tip text and a retry button.
 */
package com.lanlatix.alrivio.webview.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.alrivio.webview.R

class ErrorComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val errorView: CommonEmptyErrorView,
    val reload: () -> Unit
) : ViewComponent(lifecycleOwner) {

    fun showContent() {
        webView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    fun showError() {
        webView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.setupContent(
            com.lanlatix.alrivio.R.drawable.commonui_net_error_ic,
            R.string.web_view_page_load_error_tip,
            null,
            com.lanlatix.alrivio.R.string.common_retry,
            { reload() }
        )
    }
}
