/*
 * Draws a room banner announcing a sent gift and refreshes it in place each time bind is called.
 * bind fills in the receiver label, the send wording and the sender. A gift notify then drives the
 * background frame, the light sweep, the scaled count text and the combo-target tip. A backpack
 * notify sets only the image and the count. comboTarget persists between bind calls, so the tip
 * plays only when the combo crosses into a different target. The shared hide runnable clears the
 * tip and the firework two seconds after the latest one, and it is cancelled on detach.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.aab.util.getString
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.spToPx
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.ComboTarget
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.SVIPLevel
import com.lanlatix.alrivio.module.room.data.RoomMember
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import app.ui.binding.SendGiftNoticeBinding
import com.lanlatix.frame.util.dp
import app.gift.SendBackpackItemNotify
import app.gift.SendGiftNotify
import giftsend.fileNameOf
import common.createLazy
import viewutil.hide
import viewutil.show

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToParent set to true, so its views are children of this
     * layout from construction.
     */
    val binding = SendGiftNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is one lazily created instance, so the same object can be removed and posted again; it
     * hides the tip and the firework together.
     */
    private val hideComboTargetRunnable by createLazy {
        Runnable {
            binding.comboTargetTipSvga.hide()
            binding.fireworkSvga.hide()
        }
    }

    /**
     * This is the target last shown, kept across bind calls; it starts as null, so the first bind
     * whose combo maps to a target plays the tip.
     */
    private var comboTarget: ComboTarget? = null

    init {
        // Turning off clipping lets the enlarged count text and the larger frames draw outside
        // this layout's bounds.
        clipChildren = false
        clipToPadding = false
        binding.giftNumText.setTypeface(null, Typeface.BOLD_ITALIC)
    }

    private fun hideLight() {
        binding.lightImage.hide()
    }

    /**
     * Shrinks the count text back to normal size after the 100 ms enlargement started in bind.
     */
    private fun resetComboScale() {
        binding.giftNumText.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    /**
     * If both notifies are null, only the texts and the avatar change, and the gift image and
     * count keep the values from the previous bind.
     */
    fun bind(
        sendGiftNotify: SendGiftNotify?,
        sendBackpackItemNotify: SendBackpackItemNotify?,
        fromMember: RoomMember,
        toMembers: List<RoomMember>
    ) {
        // With three receivers, the first two names go through StringUtils.truncate with a limit
        // of 8 and are formatted together with the total of 3.
        if (toMembers.size > 1) {
            val name1 = toMembers.getOrNull(0)?.name ?: ""
            val plainName1 = StringUtils.truncate(name1, 8)
            val name2 = toMembers.getOrNull(1)?.name ?: ""
            val plainName2 = StringUtils.truncate(name2, 8)
            val computedText =
                getString(
                    R.string.common_send_gift_multi,
                    plainName1, plainName2, toMembers.size
                )
            binding.receiverNameText.hide()
            binding.multiReceiverNameText.show()
            // The text is only assigned when it differs, so rebinding with the same receivers does
            // not set it again.
            if (binding.multiReceiverNameText.text.toString() != computedText) {
                binding.multiReceiverNameText.text = computedText
            }
        } else {
            // This covers zero or one receiver; an empty list gives a null name, which leaves the
            // receiver text empty.
            binding.receiverNameText.show()
            binding.multiReceiverNameText.hide()
            val name = toMembers.getOrNull(0)?.name
            binding.receiverNameText.text = name
        }
        sendGiftNotify?.let {
            // The send-to-all-online-users scene hides both receiver views, overriding the branch
            // above, and puts a count into the send label, preferring receiverCount over the size
            // of toUidSet.
            if (sendGiftNotify.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
                binding.multiReceiverNameText.hide()
                binding.receiverNameText.hide()
                val size = (sendGiftNotify.receiverCount ?: sendGiftNotify.toUidSet.size)
                binding.sendText.text = getString(R.string.headline_send_gift_to_all, size.toString())
            } else {
                binding.sendText.text = getString(R.string.room_gift_send)
            }
        } ?: run {
            binding.sendText.text = getString(R.string.room_gift_send)
        }
        binding.senderNameText.text = fromMember.name
        binding.avatar.setImageUrl(fromMember.avatarUrl)
        if (sendGiftNotify != null) {
            binding.giftImage.setImageUrl(sendGiftNotify.gitInfo.iconUrl)

            val currentCombo = sendGiftNotify.combo
            val svipLevel = fromMember.sVipLevel
            val svipConfig = LevelModule.getSvipConfig(svipLevel)
            val hasSpecialEffect = svipConfig?.roomSendGiftFrame ?: false
            // A sender without wealth level info is looked up as level 0.
            val wealthLevel = WealthLevelModule.getLevelInfo(fromMember.getWealthLevelInfo()?.currLevel ?: 0)

            // The wealth-level frame wins over the SVIP frame, and both win over the static
            // drawable; the wealth branch leaves the avatar margin as the last bind set it.
            when {
                wealthLevel != null && wealthLevel.roomSendGiftFrame -> {
                    binding.backgroundSvga.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = dp(82)
                        width = dp(219)
                    }

                    binding.backgroundSvga.setUrl(wealthLevel.roomSendGiftFrameDynamicUrl)
                }

                svipLevel >= SVIPLevel.THREE.type && hasSpecialEffect -> {
                    binding.backgroundSvga.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = dpToPx(47f)
                        width = dp(139)
                    }
                    binding.avatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = dpToPx(4f)
                    }
                    // If the config has no dynamic URL, the frame keeps whatever content it showed
                    // before, although its size is still updated.
                    LevelModule.getSvipConfig(svipLevel)?.roomSendGiftFrameDynamicUrl?.let {
                        binding.backgroundSvga.setUrl(it)
                    }
                }

                else -> {
                    binding.backgroundSvga.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = dpToPx(37f)
                        width = dp(139)
                    }
                    binding.avatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = dpToPx(2f)
                    }
                    // The static background switches to the amazing variant once the combo reaches
                    // ComboTarget.Amazing.count.
                    binding.backgroundSvga.setImageResource(
                        if (currentCombo >= ComboTarget.Amazing.count)
                            R.drawable.room_gift_send_notice_amazing_bg
                        else
                            R.drawable.room_gift_send_notice_bg
                    )
                }
            }

            // Only a combo of exactly 99 sweeps the light 112dp to the right over 500 ms before
            // hiding it; any other combo hides the light at once.
            if (currentCombo == 99) {
                binding.lightImage.show()
                binding.lightImage.translationX = 0f
                binding.lightImage.animate()
                    .translationX(dpToPx(112f).toFloat())
                    .setDuration(500)
                    .withEndAction {
                        hideLight()
                    }
                    .start()
            } else {
                binding.lightImage.hide()
            }

            // The count starts as this send's gift count and is replaced by the combo once the
            // combo exceeds 1 or a new target is reached.
            var count = sendGiftNotify.count
            val newTarget = ComboTarget.findByCount(currentCombo)
            // If combos 1, 2 and 3 map to the same target, only the bind for combo 1 yields a
            // target here; the others yield null.
            val shouldShowCombo = if (comboTarget != newTarget) {
                comboTarget = newTarget
                newTarget
            } else null

            // For example, a combo of 5 with an unchanged target shows "x5" scaled to 1.1, the
            // same combo reaching a new target scales to 1.4, and a combo of 1 with an unchanged
            // target shows the gift count at scale 1.
            val scale = when {
                shouldShowCombo != null -> {
                    count = sendGiftNotify.combo
                    1.4f
                }

                currentCombo > 1 -> {
                    count = sendGiftNotify.combo
                    1.1f
                }

                else -> 1f
            }

            // The span covers only the leading "x", setting it to 16sp while the digits keep the
            // text view's own size.
            val spanText = SpannableStringBuilder("x$count")
            spanText.applySpan(
                AbsoluteSizeSpan(spToPx(16f)),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The scale is reset first so an unfinished earlier enlargement does not carry into
            // this bind.
            binding.giftNumText.scaleX = 1f
            binding.giftNumText.scaleY = 1f
            binding.giftNumText.text = spanText
            if (scale > 1f) {
                binding.giftNumText.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(100)
                    .withEndAction {
                        resetComboScale()
                    }
            }

            // The tip and firework are only replayed when a new combo target was reached.
            shouldShowCombo ?: return
            val fileName = fileNameOf(shouldShowCombo)
            // Stops the current tip animation before loading the asset for the new target.
            binding.comboTargetTipSvga.stopAnimation()
            binding.comboTargetTipSvga.show()
            binding.fireworkSvga.show()
            binding.comboTargetTipSvga.setAsset(fileName)
            binding.fireworkSvga.setAsset("combo_firework.svga")
            // Reposting the runnable extends the display; an earlier pending post is removed first.
            removeFromUiThread(hideComboTargetRunnable)
            postOnUiThreadDelayed(hideComboTargetRunnable, 2000)
        } else {
            // Backpack notifies leave the frame, the light, the combo state and the scale
            // untouched, so those keep what the last gift bind set.
            sendBackpackItemNotify?.let {
                binding.giftImage.setImageUrl(it.previewUrl)
                val spanText = SpannableStringBuilder("x${it.giftCount}")
                spanText.applySpan(
                    AbsoluteSizeSpan(spToPx(16f)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.giftNumText.text = spanText
            }

        }
    }

    /**
     * Cancels the pending hide so it does not run after the view leaves the window; comboTarget is
     * kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeFromUiThread(hideComboTargetRunnable)
    }
}
