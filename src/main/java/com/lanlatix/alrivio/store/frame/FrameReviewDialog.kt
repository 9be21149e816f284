/*
 * Shows a preview dialog for a frame goods item over the current user's avatar, with its price,
 * remaining time and a buy button. The goods info comes from the fragment arguments in onCreate,
 * and initViews then fills the views and starts downloading and playing the frame animation.
 * Buying goes through a confirm dialog, then the activity-scoped StoreViewModel's buyGood; the
 * observed result picks a toast, a success dialog or a route to the wallet. The window is fixed at
 * 303dp wide, transparent, and ignores cancel and back, and startPreview is how callers show it.
 */
package com.lanlatix.alrivio.store.frame

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.svgaParser
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.databinding.DialogFrameReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.showBuySuccessDialog
import com.lanlatix.alrivio.store.util.showConfirmBuyDialog
import com.lanlatix.alrivio.store.util.showExpireTime
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.data.json.getGson
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import preview.GoodsPreviewDialog
import app.settings.Result2 as Resource
import toast.ToastUtil
import java.net.URL

class FrameReviewDialog : BaseDialogFragment(R.layout.dialog_frame_review), GoodsPreviewDialog {
    private val binding by viewBinding(DialogFrameReviewBinding::bind)

    /**
     * activityViewModels ties the StoreViewModel to the host activity, so it is shared with other
     * fragments of that activity rather than owned by this dialog.
     */
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    override var goodsInfo: StoreGoodsInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews reads goodsInfo; a missing argument leaves it null, and
        // every later use has a null-safe fallback.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            ivClose.setOnClickListener { dismiss() }
            ivAvatar.setImageUrl(ProfileManager.currentUserInfo()?.url)
            tvPrice.text = goodsInfo?.goldCoins.toString()
            // validPeriod is scaled by 1000, as seconds to milliseconds: 86400 becomes 86400000,
            // and a missing value gives 0.
            showExpireTime(StoreGoodType.FRAME, tvRemainTime, (goodsInfo?.validPeriod ?: 0L) * 1000L)
            tvSend.setOnClickListener {
                // Without goods info a tap does nothing.
                val info = goodsInfo ?: return@setOnClickListener
                // Couple-intimacy goods are flagged to buyGood as a proposal.
                val isCpProposal = info.intimacyType == GoodIntimacyType.Couple.type
                showConfirmBuyDialog(info, childFragmentManager) {
                    storeViewModel.buyGood(
                        info.id,
                        info.goldCoins,
                        info.goodsType,
                        isCpProposal,
                        null,
                    ).observe(viewLifecycleOwner) { rlt ->
                        if (rlt is Resource.Success) {
                            // A positive parentId gets a send-success toast instead of the
                            // buy-success dialog.
                            if (info.parentId > 0) {
                                ToastUtil.showToast(R.string.store_send_success)
                            } else {
                                showBuySuccessDialog(info, childFragmentManager)
                            }
                        } else {
                            ToastUtil.showFailure(rlt)
                            // Only a Failure carrying CurrencyNotSufficientError opens the wallet
                            // route; any other non-success result only shows the failure toast.
                            if (rlt is Resource.Failure && rlt.error is CurrencyNotSufficientError) {
                                activity?.let { Router.build(it, "/wallet").start() }
                            }
                        }
                    }
                }
            }

            // Scale 1.34 is used when goods info or its ratio is absent.
            val scale = goodsInfo?.scaleRatio ?: 1.34f
            // extraConfig is serialized to JSON and parsed back, converting it into a
            // GoodsExtraConfig whatever its declared type.
            playFrameReview(goodsInfo?.resUrl, scale, getGson().fromJson(getGson().toJson(goodsInfo?.extraConfig), GoodsExtraConfig::class.java))
        }
    }

    private fun playFrameReview(fileUrl: String?, scale: Float, config: GoodsExtraConfig?) {
        // With no animation URL there is nothing to preview, so the view is hidden and the dialog
        // closes itself.
        if (fileUrl.isNullOrEmpty()) {
            binding.svgaDetail.visibility = View.GONE
            dismiss()
            return
        }
        // Decodes the frame animation from its remote URL
        svgaParser().decodeFromURL(
            URL(fileUrl),

            object : SVGAParser.ParseCompletion {
                // A failed decode only reports a failed preview stat; the dialog stays open.
                override fun onError() {
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                        it.btn.setValue(StoreStatEvent.Btn.PREVIEW)
                        it.previewResult.setValue(CommonEventValue.Result.FAILED)
                    }.report()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The download finishes asynchronously and may arrive after the dialog is
                    // gone, when touching the binding is no longer valid.
                    if (!this@FrameReviewDialog.isAlive()) {
                        return
                    }
                    binding.svgaDetail.visibility = View.VISIBLE
                    binding.svgaDetail.run {
                        // A null config passes no dynamic entity, so the animation plays
                        // unmodified.
                        setVideoScaled(videoItem, config?.createSVGADynamicEntity(), scale)
                    }
                    StoreStatEvent(CommonEventValue.Action.BTN_CLICK).also {
                        it.btn.setValue(StoreStatEvent.Btn.PREVIEW)
                        it.previewResult.setValue(CommonEventValue.Result.SUCCESS)
                    }.report()
                }
            }
        )
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the back event also blocked, the dialog closes only through dismiss calls such as
        // the close button's.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The tag identifies this dialog in the fragment manager.
        show(fragmentManager, "FrameReviewFragment")
    }

}
