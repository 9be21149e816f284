/*
 * Shows a full-screen preview of a theme item. When the goods info has a dynamic resource URL, it
 * plays a looping SVGA animation or MP4 video. Otherwise it shows the static image at resUrl.
 * onCreate reads goodsInfo from the arguments before initViews picks a path. Most dynamic failures
 * fall back to the static image, while an SVGA parse error or an empty URL closes the dialog. Each
 * outcome reports a preview success or failure event, and async callbacks check isAlive before
 * touching views.
 */
package com.lanlatix.alrivio.store.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.settings.Result2 as Resource2
import common.createLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.databinding.DialogThemeReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import preview.GoodsPreviewDialog
import com.lanlatix.alrivio.module.theme.ThemeModule as ThemeManager

class ThemeReviewDialog : BaseDialogFragment(R.layout.dialog_theme_review), GoodsPreviewDialog {
    private val binding: DialogThemeReviewBinding by viewBinding(DialogThemeReviewBinding::bind)

    override var goodsInfo: StoreGoodsInfo? = null

    private val themeViewModel by createLazy {
        // requireActivity() throws if this block runs while the fragment is not attached.
        ThemeManager.getThemeViewModel(requireActivity())
    }

    /**
     * Routes by file extension: "x.svga" is decoded and looped, "x.mp4" is downloaded through the
     * theme view model and played, and any other URL falls back to the static image.
     */
    private fun showDynamicTheme(url: String?) {
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PREVIEW)
                previewResult.setValue(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
            return
        }

        if (url.endsWith(".svga")) {
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding finishes asynchronously, so this returns early if the fragment is
                    // gone instead of touching the binding.
                    if (!isAlive) return
                    binding.svgaTheme.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    // A loop count of -1 makes the SVGA animation repeat indefinitely.
                    binding.svgaTheme.loops = -1
                    binding.svgaTheme.setImageDrawable(drawable)
                    binding.svgaTheme.startAnimation()

                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(StoreStatEvent.Btn.PREVIEW)
                        previewResult.setValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                }

                override fun onError() {
                    if (!isAlive) return
                    dismiss()
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(StoreStatEvent.Btn.PREVIEW)
                        previewResult.setValue(CommonEventValue.Result.FAILED)
                    }.report()
                }
            })
        } else if (url.endsWith(".mp4")) {
            // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
            themeViewModel?.downloadTheme(url, DynamicThemeResourceType.MP4)?.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource2.Success -> {
                        // Listeners are attached before setVideoPath so that they are in place
                        // when preparation starts.
                        binding.videoTheme.setOnPreparedListener { mediaPlayer ->
                            if (!isAlive) return@setOnPreparedListener
                            binding.videoTheme.visibility = View.VISIBLE
                            try {
                                mediaPlayer.isLooping = true
                                mediaPlayer.start()
                            } catch (e: Exception) {
                                // If the player cannot start, the preview falls back to the static
                                // image.
                                showThemeImg(goodsInfo?.resUrl)
                            }
                        }
                        binding.videoTheme.setOnErrorListener { _, _, _ ->
                            if (!isAlive) return@setOnErrorListener false
                            showThemeImg(goodsInfo?.resUrl)
                            // Returning true marks the error as handled so VideoView shows no
                            // dialog over the fallback image.
                            true
                        }
                        // The Success data is used as the video path.
                        binding.videoTheme.setVideoPath(it.data)
                        // VideoView only opens the video once its surface exists, which requires
                        // the view to be visible.
                        binding.videoTheme.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any state other than Success switches to the static image.
                        showThemeImg(goodsInfo?.resUrl)
                    }
                }
            }
        } else {
            showThemeImg(goodsInfo?.resUrl)
        }
    }

    /**
     * Success is reported as soon as the URL is handed to the image view, not when the image has
     * loaded. An empty URL reports failure and closes the dialog.
     */
    private fun showThemeImg(url: String?) {
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PREVIEW)
                previewResult.setValue(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
            return
        }
        binding.ivTheme.setImageUrl(url)
        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(StoreStatEvent.Btn.PREVIEW)
            previewResult.setValue(CommonEventValue.Result.SUCCESS)
        }.report()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivTheme.setDisableMemoryCache(true)
        // A missing or empty dynamic URL goes straight to the static image. Otherwise the dynamic
        // path is tried first.
        if (goodsInfo?.dynamicResourceUrl.isNullOrEmpty()) {
            showThemeImg(goodsInfo?.resUrl)
        } else {
            showDynamicTheme(goodsInfo?.dynamicResourceUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel and back both disabled, only the close button or a failure path dismisses
        // the dialog.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "ThemeReviewFragment")
    }
}
