/*
 * Builds the row that announces a sent gift: the receivers, the sender's name and avatar, the gift
 * icon, the count text, a background frame, a light sweep and combo milestone effects.
 * showGiftNotice is the single entry point and may be called again on the same view. It reads a
 * SendGiftNotify when one is given and otherwise falls back to the backpack item data. Two fields
 * carry state from one call to the next: currentComboTarget decides whether a milestone effect
 * plays, and backgroundRequestId lets an SVGA background that finishes loading late be thrown
 * away. The milestone effects are hidden by a runnable posted two seconds later, and that runnable
 * is removed when the view is detached.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.data.ComboTarget
import com.lanlatix.alrivio.gift.export.R
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.data.SVIPLevel
import com.lanlatix.alrivio.room.data.RoomMember
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import combo.ComboTargetAssets
import app.ui.binding.SendGiftNoticeBinding as GiftNoticeBinding
import common.createLazy
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.SendGiftNotify
import com.lanlatix.frame.util.DisplayUtils
import java.net.URL
import viewutil.hide
import viewutil.show

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = GiftNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the combo tier from the last SendGiftNotify. A milestone effect plays only when the
     * new tier differs from this one, so later notices at the same tier do not replay it.
     */
    private var currentComboTarget: ComboTarget? = null

    /**
     * Goes up on every background change in the SendGiftNotify path. An async SVGA decode compares
     * the id it captured with this value before it applies its result.
     */
    private var backgroundRequestId = 0

    init {
        // Lets children, such as the count text scaled up to 1.4x, draw outside their own bounds
        // and outside this view.
        clipChildren = false
        clipToPadding = false
        binding.giftNumText.setTypeface(null, android.graphics.Typeface.BOLD_ITALIC)

        // Keeps the last frame on screen when stopAnimation is called before a new milestone asset
        // is set.
        binding.comboTargetTipSvga.clearsAfterStop = false
    }

    fun showGiftNotice(
        sendGiftNotify: SendGiftNotify?,
        giftExtra: GiftExtra?,
        fromMember: RoomMember,
        toMembers: List<RoomMember>
    ) {
        // With two or more receivers, the text shows the first two names, each passed through
        // StringUtils.truncate with 8, and the total number of receivers.
        if (toMembers.size > 1) {
            val firstUserName =
                StringUtils.truncate(toMembers.getOrNull(0)?.name ?: "", 8)
            val secondUserName = StringUtils.truncate(
                toMembers.getOrNull(1)?.name ?: "",
                8
            )
            val text = ResourceUtils.getString(
                R.string.common_send_gift_multi,
                firstUserName,
                secondUserName,
                toMembers.size
            )
            binding.receiverNameText.hide()
            binding.multiReceiverNameText.show()
            // Assigns the text only when it has changed, so an equal string is not set again.
            if (binding.multiReceiverNameText.text.toString() != text) {
                binding.multiReceiverNameText.text = text
            }
        } else {
            binding.receiverNameText.show()
            binding.multiReceiverNameText.hide()
            // With no receivers, getOrNull gives null and the label shows no name.
            binding.receiverNameText.text = toMembers.getOrNull(0)?.name
        }

        // The all-online-users scene hides both receiver labels. It uses receiverCount and falls
        // back to the size of toUidSet when that is null.
        val isAllUser = sendGiftNotify?.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene
        if (sendGiftNotify != null && isAllUser) {
            binding.multiReceiverNameText.hide()
            binding.receiverNameText.hide()

            val onlineUserCount = sendGiftNotify.receiverCount ?: sendGiftNotify.toUidSet.size
            binding.sendText.text = ResourceUtils.getString(
                R.string.headline_send_gift_to_all,
                onlineUserCount.toString()
            )
        } else {
            binding.sendText.text = ResourceUtils.getString(R.string.room_gift_send)
        }

        binding.senderNameText.text = fromMember.name

        binding.avatar.setImageUrl(fromMember.avatarUrl)

        // The giftExtra branch below runs in place of this block when sendGiftNotify is null.
        sendGiftNotify?.let {
            binding.giftImage.setImageUrl(sendGiftNotify.gitInfo.iconUrl)
            val combo = sendGiftNotify.combo
            val sVipLevel = fromMember.sVipLevel
            // True when there is no ripple info or its roomSendGiftFrame is not true. The SVIP
            // frame therefore needs SVIP level THREE or higher and that flag set.
            val notShowkvipBadge = (LevelManager.getSvipRippleInfo(sVipLevel)?.roomSendGiftFrame != true)
            if (sVipLevel >= SVIPLevel.THREE.type && !notShowkvipBadge) {
                val ivBgParams = binding.backgroundSvga.layoutParams
                // Each branch sets both the background height and the avatar margin, so a reused
                // view never keeps the other branch's sizes.
                ivBgParams.height = 47f.dp()
                binding.backgroundSvga.layoutParams = ivBgParams

                val ivAvatarParams =
                    binding.avatar.layoutParams as ViewGroup.MarginLayoutParams
                ivAvatarParams.leftMargin = 4f.dp()
                binding.avatar.layoutParams = ivAvatarParams

                // The decode starts only when a dynamic frame URL exists. Without one, the
                // background image is left unchanged.
                LevelManager.getSvipRippleInfo(sVipLevel)?.roomSendGiftFrameDynamicUrl?.let { svgaUrl ->
                    val url = URL(svgaUrl)
                    // The pre-increment gives this request a new id and also marks all earlier
                    // requests as stale.
                    val requestId = ++backgroundRequestId
                    parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // Parsing finishes asynchronously, so the drawable is dropped if a newer
                            // notice replaced it or the hosting activity is already gone.
                            if (requestId != backgroundRequestId ||
                                ActivityUtils.isFinishingOrDestroyed(binding.backgroundSvga.context)
                            ) {
                                return
                            }
                            val drawable = SVGADrawable(videoItem)
                            binding.backgroundSvga.setImageDrawable(drawable)
                            binding.backgroundSvga.startAnimation()
                        }

                        // When decoding fails, the current background stays as it is.
                        override fun onError() {
                        }
                    })
                }
            } else {
                val ivBgParams = binding.backgroundSvga.layoutParams
                ivBgParams.height = 37f.dp()
                binding.backgroundSvga.layoutParams = ivBgParams

                val ivAvatarParams =
                    binding.avatar.layoutParams as ViewGroup.MarginLayoutParams
                ivAvatarParams.leftMargin = 2f.dp()
                binding.avatar.layoutParams = ivAvatarParams

                // Reaching the Amazing tier's count switches to the alternate static background.
                val bgResId = if (combo >= ComboTarget.Amazing.count) {
                    R.drawable.room_gift_send_notice_amazing_bg
                } else {
                    R.drawable.room_gift_send_notice_bg
                }
                // Increasing the id here makes any SVIP decode still running from an earlier
                // notice drop its result, so it cannot replace this static image.
                backgroundRequestId++
                binding.backgroundSvga.setImageResource(bgResId)
            }

            // Only a combo of exactly 99 runs the light, which slides 112dp over 500ms and then
            // hides. Every other combo hides it, which also clears a leftover sweep.
            if (combo == 99) {
                binding.lightImage.show()
                binding.lightImage.translationX = 0f
                binding.lightImage.animate().translationX(112f.dp().toFloat())
                    .setDuration(500)
                    .withEndAction { hideGiftLight() }
                    .start()
            } else {
                binding.lightImage.hide()
            }

            // Called once per notice, because it updates currentComboTarget.
            val (valueString, scale, comboTarget) = getAnimationTarget(sendGiftNotify, combo)
            // The text is "x" followed by the value, and the 16sp size applies only to the "x" at
            // index 0. For example, combo 5 without a new tier gives "x5", pulsed to 1.1.
            val builder = SpannableStringBuilder("x$valueString")
            builder.safeSetSpan(
                AbsoluteSizeSpan(DisplayUtils.sp2px(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Resets the scale before any new pulse, so an interrupted pulse does not leave the
            // text enlarged.
            binding.giftNumText.scaleX = 1F
            binding.giftNumText.scaleY = 1F
            binding.giftNumText.text = builder
            if (scale > 1) {
                // The property animator starts on its own. Its end action scales the text back to
                // 1 over another 100ms.
                binding.giftNumText.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(100)
                    .withEndAction { resetHeadlineScale() }
            }
            // Without a new tier, the milestone effects are not restarted.
            if (comboTarget == null) return@let
            val comboTargetSvga = ComboTargetAssets.getSvgaName(comboTarget)
            binding.comboTargetTipSvga.stopAnimation()
            binding.comboTargetTipSvga.show()
            binding.fireworkSvga.show()
            binding.comboTargetTipSvga.setAsset(comboTargetSvga)
            binding.fireworkSvga.setAsset("combo_firework.svga")
            // Removing the pending runnable before posting it again makes the two-second hide
            // count from the latest milestone.
            com.lanlatix.frame.util.removeCallbacks(hideComboTargetRunnable)
            com.lanlatix.frame.util.postDelayed(hideComboTargetRunnable, 2000)
        } ?: giftExtra?.let {
            // The backpack path shows a preview image and a plain count. It leaves the background,
            // light and scale as they were.
            binding.giftImage.setImageUrl(it.previewUrl)
            val builder = SpannableStringBuilder("x${it.giftCount}")
            builder.safeSetSpan(
                AbsoluteSizeSpan(DisplayUtils.sp2px(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.giftNumText.text = builder
        }
    }

    private data class AnimationTarget(
        val valueString: String,
        val scale: Float,
        val comboTarget: ComboTarget?
    )

    /**
     * Decides what the count text shows and how much it pulses. A tier change shows the combo at
     * 1.4x and returns that tier. The same tier with comboCount above 1 shows the combo at 1.1x.
     * Otherwise it shows notify.count unscaled and returns no tier.
     */
    private fun getAnimationTarget(notify: SendGiftNotify, comboCount: Int): AnimationTarget {
        var valueString: String = notify.count.toString()
        var scale = 1f
        var comboTarget: ComboTarget? = null
        val nextTarget = ComboTarget.fromCount(comboCount)
        if (currentComboTarget != nextTarget) {
            currentComboTarget = nextTarget
            comboTarget = nextTarget
        }
        if (comboTarget != null) {
            valueString = notify.combo.toString()
            scale = 1.4F
        } else if (comboCount > 1) {
            valueString = notify.combo.toString()
            scale = 1.1F
        }

        return AnimationTarget(valueString, scale, comboTarget)
    }

    /**
     * Built once, so postDelayed and removeCallbacks always work on the same Runnable instance.
     */
    private val hideComboTargetRunnable by createLazy {
        Runnable {
            binding.comboTargetTipSvga.hide()
            binding.fireworkSvga.hide()
        }
    }

    private fun resetHeadlineScale() {
        binding.giftNumText.animate()
            .scaleX(1F)
            .scaleY(1F)
            .setDuration(100)
            .start()
    }

    private fun hideGiftLight() {
        binding.lightImage.hide()
    }

    /**
     * Removes the pending hide, so it does not touch the views after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        com.lanlatix.frame.util.removeCallbacks(hideComboTargetRunnable)
    }

}
