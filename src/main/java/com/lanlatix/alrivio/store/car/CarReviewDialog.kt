/*
 * Shows a full-screen preview of a store car item by playing its entry animation with the current
 * user's name, avatar and levels, then closing itself. The goods info comes in as a parcelable
 * fragment argument in onCreate. initViews wires the close button and starts playCarReview, which
 * downloads the animation resource through the enter-effect view model and passes the result to
 * the animation view. The dialog dismisses itself when data is missing, when the download yields
 * nothing, or when the animation ends or fails. Each end of the animation reports a preview
 * statistic with its result, and callers open the dialog through startPreview.
 */
package com.lanlatix.alrivio.store.car

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import animation.AnimationTask
import common.createLazy as lazyFactory
import effectcallback.AnimationCallback
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.data.CarBannerType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.databinding.DialogCardReviewBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule as EffectModule
import app.roomenter.RoomUserEnterAttr as CarNotifyMessage
import preview.GoodsPreviewDialog

class CarReviewDialog : BaseDialogFragment(R.layout.dialog_card_review), GoodsPreviewDialog {
    /**
     * Set from the fragment arguments in onCreate; playCarReview dismisses the dialog when it is
     * still null.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    private val binding: DialogCardReviewBinding by viewBinding(DialogCardReviewBinding::bind)

    /**
     * Resolved on first use from the enter-effect module with this fragment as owner; if it is
     * null, playCarReview starts no download and the dialog stays open until closed.
     */
    private val enterEffectViewModel by lazyFactory { EffectModule.getEffect(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used when the arguments bundle was built; a missing entry
        // leaves goodsInfo null.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dims the content behind the transparent full-screen window to 70 percent.
        window.attributes = window.attributes.apply { dimAmount = 0.7f }
        // setCancelable(false) stops back presses and outside touches from closing the dialog,
        // leaving the dismiss calls in this class to close it.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun initViews() {
        super.initViews()
        binding.ivCloseBanner.setOnClickListener {
            dismiss()
        }
        playCarReview()
    }

    private fun playCarReview() {
        val old = goodsInfo
        val u = ProfileManager.getMyUserInfo()
        // Both the goods and the signed-in user's profile are needed to build the animation data;
        // without either there is nothing to show.
        if (old == null || u == null) {
            dismiss()
            return
        }
        // The car resource URL comes from the goods, and the nickname, avatar and levels come from
        // the current user, so the preview shows the user's own details.
        val userEnterAttr = CarNotifyMessage(
            userCarUrl = old.dynamicResourceUrl,
            newUserCarUrl = null,
            newAnimType = 0,
            userLevel = u.level.toLong(),
            userVipLevel = u.vipLevel.toLong(),
            userNick = u.name,
            userImgUrl = u.url,
            userCarExtraConfig = goodsInfo?.extraConfig
        )
        val fileName = userEnterAttr.effectiveCarUrl
        // The download runs at high priority, and its result is observed with the view lifecycle
        // owner rather than the fragment itself.
        enterEffectViewModel?.downloadFile(fileName, TaskPriority.HIGH, DownloadResType())?.observe(viewLifecycleOwner) {
            // A null or empty result counts as a failed download and closes the dialog without
            // reporting a statistic.
            if (it == null || it.isEmpty()) {
                dismiss()
                return@observe
            }
            // The downloaded value is used as the task URL, with no vertical offset, no
            // acceleration and no banner type.
            binding.carAnimationView.addTask(
                AnimationTask(
                    url = it,
                    data = userEnterAttr,
                    isCarEffect = true,
                    verticalOffset = 0,
                    acceleration = false,
                    type = CarBannerType.NONE
                ),
                object : AnimationCallback {
                    override fun onError(code: Int) {
                        // isAlive guards dismiss in case the callback fires after the fragment is
                        // gone; the statistic below is reported either way.
                        if (isAlive) {
                            dismiss()
                        }
                        // Reports a preview button event with a failed result.
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn.setValue(StoreStatEvent.Btn.PREVIEW)
                            previewResult.setValue(CommonEventValue.Result.FAILED)
                        }.report()
                    }

                    override fun onComplete() {
                        if (isAlive) {
                            dismiss()
                        }
                        // Reports a preview button event with a successful result.
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btn.setValue(StoreStatEvent.Btn.PREVIEW)
                            previewResult.setValue(CommonEventValue.Result.SUCCESS)
                        }.report()
                    }
                }
            )
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The dialog is shown under the tag CarReviewFragment.
        show(fragmentManager, "CarReviewFragment")
    }
}
