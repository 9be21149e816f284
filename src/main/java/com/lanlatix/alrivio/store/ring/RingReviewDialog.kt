/*
 * Shows a full-screen SVGA preview of a ring item and closes itself when playback completes or
 * fails, reporting the preview result. onCreate reads goodsInfo from the arguments before
 * initViews starts playback. The fallback fields dynamicUrl and resourceUrl are filled by
 * RingReviewDialog_IBinder. Only the close button or the end of playback closes the dialog.
 */
package com.lanlatix.alrivio.store.ring

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import animation.AnimationCallback
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.databinding.DialogRingReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import effect.SvgaEffectData
import preview.GoodsPreviewDialog

class RingReviewDialog : BaseDialogFragment(R.layout.dialog_ring_review), GoodsPreviewDialog {
    private val binding: DialogRingReviewBinding by viewBinding(DialogRingReviewBinding::bind)

    var dynamicUrl: String? = null

    var resourceUrl: String? = null

    override var goodsInfo: StoreGoodsInfo? = null

    private fun playRingReview() {
        // Each Elvis covers the whole chain, so a missing goodsInfo or a null field falls back.
        // For example, goodsInfo without a dynamic URL plus dynamicUrl "a.svga" yields "a.svga".
        val dynamicResourceUrl = goodsInfo?.dynamicResourceUrl ?: dynamicUrl
        var targetUrl = goodsInfo?.resUrl ?: resourceUrl
        // A non-empty dynamic resource takes precedence over the static one
        if (!dynamicResourceUrl.isNullOrEmpty()) {
            targetUrl = dynamicResourceUrl
        }
        if (targetUrl == null) {
            dismiss()
            return
        }
        // Only SVGA is playable here, so any other format closes the dialog without reporting a
        // preview event.
        if (!targetUrl.endsWith(".svga")) {
            dismiss()
            return
        }

        binding.svgaRing.play(
            SvgaEffectData(
                targetUrl,
                PathType.URL,
                animscaleType = ImageView.ScaleType.CENTER_CROP,
                animationCallback = object : AnimationCallback {
                    override fun onFailed(errorCode: Int) {
                        // The isAlive check avoids dismissing a fragment that is already gone, and
                        // the failure event is still reported either way.
                        if (isAlive) dismiss()
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn(StoreStatEvent.Btn.PREVIEW)
                            previewResult(CommonEventValue.Result.FAILED)
                        }.report()
                    }

                    override fun onComplete() {
                        // Playback finishing is the normal way the preview closes and counts as a
                        // successful preview.
                        if (isAlive) dismiss()
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn(StoreStatEvent.Btn.PREVIEW)
                            previewResult(CommonEventValue.Result.SUCCESS)
                        }.report()
                    }
                }
            )
        )
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        playRingReview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // goodsInfo must be set here, before initViews calls playRingReview, or only the fallback
        // URLs would be used.
        Router.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        // Dims what lies behind the transparent full-screen window to 70 percent.
        lp.dimAmount = 0.7f
        window.attributes = lp
        // With cancel and back both disabled, the close button or the end of playback are the only
        // exits.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }
}
