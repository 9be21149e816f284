/*
 * Previews an existing party banner from a URL and lets the user pick a replacement image.
 * initViews loads bannerUrl, so Router.inject must have filled it before then. The select button
 * launches the image picker with a fixed clip setting, and its result is forwarded to the
 * cover-selection route.
 */
package com.lanlatix.alrivio.party.eidt

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import we.PartyBannerPreviewBinding

/**
 * 派对Banner预览页面 - 预览banner以及选择图片替换banner
 */
class PartyBannerPreviewActivity : BaseActivity() {

    /**
     * Set by the router binder from EXTRA_BANNER_URL; it stays null when the intent lacks that
     * extra.
     */
    var bannerUrl: String? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PartyBannerPreviewBinding.inflate(layoutInflater)
    }

    private val bannerClipParam by lazy {
        ClipParamData(ScreenUtil.dp2px(0f), 3.0, true)
    }

    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(source: String, index: Int, bannerPath: String?, bannerUri: String?, mediaType: MediaType, mediaList: List<MediaInfo>?) {
                // index, mediaType and mediaList are ignored; only the source tag, path and uri
                // are passed on.
                navigateToSelectCover(source, bannerPath, bannerUri)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        binding.btnSelectBanner.setOnClickListener {
            selectImageObserver.launch(SOURCE_BANNER, bannerClipParam)
        }
        binding.ivBanner.setImageUrl(bannerUrl)
        lifecycle.addObserver(selectImageObserver)
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    internal fun navigateToSelectCover(source: String?, bannerPath: String?, bannerUri: String?) {
        // A result is forwarded only when it is tagged SOURCE_BANNER and carries a non-empty path
        // and a non-empty uri; any other result is ignored.
        if (source == SOURCE_BANNER && !bannerPath.isNullOrEmpty() && !bannerUri.isNullOrEmpty()) {
            // SINGLE_TOP with CLEAR_TOP returns to an existing cover-selection screen in the back
            // stack and clears the activities above it, including this preview, instead of
            // stacking a new copy.
            Router.build(this, "/party/select_party_cover")
                .withString(EXTRA_REPLACE_BANNER_PATH, bannerPath)
                .withString(EXTRA_REPLACE_BANNER_URI, bannerUri)
                .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start()
        }
    }

    companion object {
        // 预览的banner地址
        const val EXTRA_BANNER_URL = "extra_banner_url"

        // 预览后替换的新Banner的路径
        const val EXTRA_REPLACE_BANNER_PATH = "extra_replace_banner_path"

        // 预览后替换的新Banner的Uri
        const val EXTRA_REPLACE_BANNER_URI = "extra_replace_banner_uri"

        // 选择banner图片
        private const val SOURCE_BANNER = "source_banner"
    }
}
