package com.lanlatix.alrivio.youtube

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.isFragmentActive as isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import databinding.FragmentAddYoutubeVideoBinding
import linkparser.YoutubeLinkParser
import videolink.VideoLinkCallback

class AddYoutubeVideoFragment : BottomDialogFragment(R.layout.fragment_add_youtube_video), VideoLinkCallback {
    private val binding by viewBinding(FragmentAddYoutubeVideoBinding::bind)
    /**
     * Scoped to the parent fragment, so the parent sees what setVideoData stores;
     * requireParentFragment throws if this sheet has no parent fragment.
     */
    private val youtubeViewModel by viewModels<YoutubeViewModel>(ownerProducer = { requireParentFragment() })
    companion object {
        const val YOUTUBE_URL = "https://www.youtube.com/"
    }

    /**
     * Sheet height is 64% of the screen height, truncated; for example, a 2000 px screen gives
     * 1280 px.
     */
    override fun getHeight(): Int {
        return (ScreenUtil.screenHeight() * 0.64f).toInt()
    }

    override fun initViews() {
        super.initViews()
        initWebViewClient()
        initWebChromeClient()
        binding.webView.callback = this

        binding.webView.loadUrl(YOUTUBE_URL)
        // Back steps through the WebView history first and closes the sheet only when there is no
        // earlier page.
        binding.btnBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                dismissAllowingStateLoss()
            }
        }

        binding.btnVideoList.setOnClickListener {
            // If the router returns null, no list is shown, but the sheet still closes.
            Router.getFragment<YoutubeVideoListFragment>("/youtube_video_list")?.show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }

    private fun initWebChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress callbacks can arrive after the fragment is no longer active, so the
                // view is not touched then.
                if (!isActive()) return
                // progress val is between 0 - 100
                binding.progressBar.setProgressCompat(newProgress, true)
            }
        }
    }

    private fun initWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isActive()) return
                // The script is injected again after every finished page. It listens in the
                // capture phase and walks up from the clicked element to the nearest anchor, so
                // clicks on a link's child elements are caught too.
                binding.progressBar.visibility = View.GONE
                // Forward clicks on YouTube links to the native callback
                binding.webView.evaluateJavascript("" +
                    "(function() {\n" +
                    "  document.querySelector('body').addEventListener('click', function(event) {\n" +
                    "    var target = event.target;\n" +
                    "    while (target && target.tagName !== 'A') {\n" +
                    "      target = target.parentElement;\n" +
                    "    }\n" +
                    "    if (target && (target.href.includes('youtube.com') || target.href.includes('youtu.be'))) {\n" +
                    "       window.addVideoInterface.onVideoLinkClick(target.href)\n" +
                    "    }\n" +
                    "  }, true);\n" +
                    "})();", null)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isActive()) return
                binding.progressBar.visibility = View.VISIBLE

            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!isActive()) return super.shouldOverrideUrlLoading(view, url)
                if (url != null && url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            // Only allow browsable targets chosen by the system
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // With the component and selector cleared, the URI cannot name a
                            // particular activity, so the system resolves it through intent
                            // filters only.
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        // No handler or unparsable link: consume it so the WebView does not load it.
                        return true
                    }
                }

                // Returning the default result lets the WebView load ordinary links itself.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun onVideoLinkClick(link: String) {
        // If the parser returns null, nothing is stored and the sheet stays open. Otherwise the
        // data gets 6 * 3600 = 21600 as its first value, the parsed result, and empty strings.
        YoutubeLinkParser.parse(link)?.let {
            youtubeViewModel.setVideoData(YoutubeVideoData(6 * 3600L, "", it, "", ""))
            dismissAllowingStateLoss()
        } ?: return
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The sheet does not resize for the keyboard, and the keyboard stays hidden when the
        // window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

}
