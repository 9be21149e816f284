/*
 * Binds ordinary gift rows: the icon, an owner marker when the gift's uid is the current user's,
 * an SVGA or image frame, corner marks, name, regional price, a new-gift tag and the selection
 * state. A row with a positive combo count shows the combo button and mask for what remains of a
 * three-second window from its combo time, and hides them otherwise. Taps play the icon scale
 * animation and report the gift and position to the combo listener. The nested
 * GiftIconScaleAnimator is also used by the limited-time binder's rows.
 */
package com.lanlatix.alrivio.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.profile.ProfileManager
import databinding.GiftNormalItemBinding
import common.createLazy
import listener.ComboEventListener
import giftitem.GiftNormalItem
import event.EventTracker
import media.MediaFileUtil
import viewutil.gone
import viewutil.visible

class NormalGiftItemViewBinder(
    private val l: ComboEventListener,
    private val sendGiftComboListener : SendGiftComboListener
) :
    BaseItemBinder<GiftNormalItem, NormalGiftItemViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: GiftNormalItemBinding) : BaseViewHolder<GiftNormalItemBinding>(binding) {
        private val iconAnimator: GiftIconScaleAnimator by createLazy {
            GiftIconScaleAnimator(binding.icon)
        }

        init {
            binding.root.setOnClickListener {
                giftInfo?.let {
                    selectGift(it)
                }
            }
        }

        private var giftInfo: GiftInfo? = null

        /**
         * Clears the tag and listener as well as hiding the views, so a recycled row carries no
         * combo state from another gift.
         */
        internal fun resetCombo() {
            binding.sendGiftComboView.tag = null
            binding.sendGiftComboView.setOnSendGiftComboListener(null)
            binding.sendGiftComboView.gone()
            binding.comboMask.gone()
        }

        private fun selectGift(itemInfo: GiftInfo) {
            iconAnimator.play()
            binding.root.isSelected = true
            l.onGiftSelected(itemInfo, absoluteAdapterPosition)
        }

        /**
         * The listener is attached before show so the combo view can report sends as soon as it
         * appears. The string tag marks the button as an active combo button, and the tracking
         * event is sent on every bind that starts or restarts a window.
         */
        private fun startComboTimer(giftItem: GiftNormalItem, leftTime: Long) {
            binding.sendGiftComboView.setOnSendGiftComboListener(sendGiftComboListener)

            binding.sendGiftComboView.show(giftItem.comboNum, leftTime)
            binding.comboMask.visible()
            binding.sendGiftComboView.tag = ResourceUtils.getString(R.string.tag_gift_combo_btn)
            EventTracker.send("gift_guide_combo_start")
        }

        fun bindItem(giftItem: GiftNormalItem) {
            giftInfo = giftItem.giftInfo

            binding.icon.setImageUrl(giftItem.giftInfo.iconUrl)
            // The owner marker appears only when the gift's uid equals the signed-in user's uid.
            if (giftItem.giftInfo.uid == ProfileManager.getMyUid()) {
                binding.mineIv.visible()
            } else {
                binding.mineIv.gone()
            }
            val frameUrl = giftItem.giftInfo.frameUrl
            // At most one frame view is visible: a URL that MediaFileUtil treats as SVGA goes to
            // the SVGA view, any other URL goes to the image view, and a null URL hides both.
            if (frameUrl != null) {
                if (MediaFileUtil.isSvga(frameUrl)) {
                    binding.giftFrameSvga.visible()
                    binding.giftFrameNet.gone()
                    binding.giftFrameSvga.setUrl(frameUrl)
                } else {
                    binding.giftFrameNet.visible()
                    binding.giftFrameSvga.gone()
                    binding.giftFrameNet.setImageUrl(frameUrl)
                }
            } else {
                binding.giftFrameNet.gone()
                binding.giftFrameSvga.gone()
            }
            // A non-empty multiCornerMarkUrl list is used as given. Otherwise the single
            // cornerMarkUrl is wrapped in a one-element list.
            giftItem.giftInfo.multiCornerMarkUrl.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                binding.cornerMarkView.setCornerMarks(it)
            } ?: kotlin.run {
                binding.cornerMarkView.setCornerMarks(listOf(giftItem.giftInfo.cornerMarkUrl))
            }
            binding.name.text = giftItem.giftInfo.name
            binding.price.text = giftItem.giftInfo.getRegionPrice().toString()
            binding.newGiftTag.visibility = if (giftItem.giftInfo.isNewGift) View.VISIBLE else View.GONE
            // The same selection handling as the limited-time rows: an unselected row resets the
            // icon scale before clearing the highlight.
            if (giftItem.selected) {
                binding.root.isSelected = true
            } else {
                iconAnimator.reset()
                binding.root.isSelected = false
            }

            // The combo button is shown for 3 seconds from the combo start time
            if (giftItem.comboNum > 0) {
                // leftTime is the time elapsed since comboTime. For example, a combo that started
                // 1200 ms ago gives leftTime 1200, so the button is shown for the remaining 1800
                // ms. At 3001 ms or more the combo is cleared instead.
                val currentTime = System.currentTimeMillis()
                val leftTime = currentTime - giftItem.comboTime
                if (leftTime > 3 * 1000) {
                    resetCombo()
                    return
                }
                startComboTimer(giftItem, 3 * 1000 - leftTime)
            } else {
                resetCombo()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftNormalItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GiftNormalItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Briefly shrinks a view to 80% and back on both axes, as selection feedback for gift rows.
     */
    class GiftIconScaleAnimator(private val view : View) {
        private val animatorSet = AnimatorSet()

        init {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
            // with() makes both scale animators run together. The 200 ms duration set on the set
            // applies to each of them.
            animatorSet.play(scaleX)?.with(scaleY)
            animatorSet.duration = 200L
        }

        fun reset() {
            // After cancel, the scale is set back to 1 explicitly, since cancel can leave the view
            // part way through the shrink.
            animatorSet.cancel()
            view.scaleX = 1f
            view.scaleY = 1f
        }

        fun play() {
            // A tap during a running pulse is ignored rather than restarting the animation.
            if (animatorSet.isRunning) return
            animatorSet.start()
        }


    }
}
