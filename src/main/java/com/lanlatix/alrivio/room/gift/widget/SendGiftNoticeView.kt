/*
 * Renders one gift-sending notice row: sender and receiver names, avatar, gift icon, a styled
 * combo count and, for some senders or combo tiers, animated backgrounds and effects.
 * bindGiftNotice may be called again and again on the same view. It uses the full SendGiftNotice
 * when there is one and otherwise falls back to the SimpleGiftNotice. Two values carry over
 * between calls: lastComboTarget, which limits tier effects to tier changes, and bgRequestId,
 * which lets a late background parse be dropped. A delayed runnable hides the tier effects; it is
 * cancelled before being posted again and on detach.
 */
package com.lanlatix.alrivio.room.gift.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.getStringRes
import com.lanlatix.frame.effect.svga.sharedSvgaParser
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.ContextUtil
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.postTask
import com.lanlatix.frame.util.removeTask
import com.lanlatix.frame.util.sp
import com.lanlatix.frame.util.truncate
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.data.ComboTarget
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.data.SVIPLevel
import com.lanlatix.alrivio.room.data.RoomMember
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import combo.ComboTargetAssets
import app.ui.binding.SendGiftNoticeBinding as GiftNoticeBinding
import notice.SendGiftNotice
import notice.SimpleGiftNotice
import visibility.hideView
import visibility.showView
import java.net.URL

/**
 * 送礼展示
 *
 */
class SendGiftNoticeView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Declared above the init block, so it is inflated and attached to this layout before init
     * reads its views.
     */
    val binding = GiftNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        clipChildren = false
        clipToPadding = false
        // A null typeface with BOLD_ITALIC keeps the default font family and only changes the
        // style.
        binding.tvComboCount.setTypeface(null, Typeface.BOLD_ITALIC)
        binding.ivComboTargetTip.setClearsAfterStop(false)
    }

    /**
     * Combo tier from the previous bind, null at first. Tier effects and the largest count pulse
     * happen only when ComboTarget.fromCount gives a different value than this.
     */
    private var lastComboTarget: ComboTarget? = null

    /**
     * Raised on every background change, so an async parse can tell whether it is still the latest
     * request.
     */
    private var bgRequestId = 0

    fun bindGiftNotice(
        giftNotice: SendGiftNotice?,
        simpleNotice: SimpleGiftNotice?,
        fromMember: RoomMember,
        toMembers: List<RoomMember>
    ) {
        val toMemberSize = toMembers.size
        // With two or more receivers, the first two names are truncated to 8 and shown with the
        // total count in the multi-receiver view. Zero or one receiver uses the single name view,
        // which gets null text when the list is empty.
        if (toMemberSize > 1) {
            val tvMultiText = getStringRes(
                R.string.common_send_gift_multi,
                (toMembers.getOrNull(0)?.name ?: "").truncate(8),
                (toMembers.getOrNull(1)?.name ?: "").truncate(8),
                toMembers.size
            )
            hideView(binding.tvReceiverName)
            showView(binding.tvMultiReceiverName)
            // Sets the text only when it differs, so repeated binds for the same receivers leave
            // the view alone.
            if (binding.tvMultiReceiverName.text.toString() != tvMultiText) {
                binding.tvMultiReceiverName.text = tvMultiText
            }
        } else {
            showView(binding.tvReceiverName)
            hideView(binding.tvMultiReceiverName)
            binding.tvReceiverName.text = toMembers.getOrNull(0)?.name
        }

        binding.tvSenderName.text = fromMember.name
        binding.ivAvatar.setImageUrl(fromMember.avatarUrl)
        if (giftNotice != null) {
            binding.ivGift.setImageUrl(giftNotice.gift.iconUrl)
            val count = giftNotice.comboCount
            val svipLevel = fromMember.sVipLevel
            val svipConfig = LevelManager.getSvipConfig(svipLevel)
            val hasSgVapEffect = svipConfig?.enableGiftNoticeBg ?: false
            // The tall animated background needs both SVIP level THREE or higher and a config that
            // enables it. Otherwise the short static background is used.
            if (svipLevel >= SVIPLevel.THREE.type && hasSgVapEffect) {
                binding.bg.layoutParams = binding.bg.layoutParams.apply { height = dp(47f) }
                binding.ivAvatar.layoutParams = (binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams).apply { leftMargin = dp(4f) }
                LevelManager.getSvipConfig(svipLevel)?.giftNoticeBgUrl?.also { url ->
                    val requestId = ++bgRequestId
                    sharedSvgaParser().D(URL(url), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The SVGA parse completes asynchronously, so a newer notice may have
                            // replaced it or the view's context may be gone by then; both are
                            // skipped.
                            if (requestId != bgRequestId || ContextUtil.isContextDead(binding.bg.context)) return
                            binding.bg.setImageDrawable(SVGADrawable(videoItem))
                            binding.bg.u()
                        }

                        override fun onError() {
                        }
                    })
                }
            } else {
                binding.bg.layoutParams = binding.bg.layoutParams.apply { height = dp(37f) }
                binding.ivAvatar.layoutParams = (binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams).apply { leftMargin = dp(2f) }
                // Raising the id here makes any parse still in flight from an earlier SVIP bind
                // drop its result, so it cannot overwrite the static background.
                bgRequestId++
                binding.bg.setImageResource(
                    if (count >= ComboTarget.Amazing.count) {
                        com.lanlatix.alrivio.room.R.drawable.room_gift_send_notice_amazing_bg
                    } else {
                        com.lanlatix.alrivio.room.R.drawable.room_gift_send_notice_bg
                    }
                )
            }
            // Only a combo count of exactly 99 runs the light sweep: 112dp in 500ms, then hidden.
            if (count == 99) {
                showView(binding.ivLight)
                binding.ivLight.translationX = 0f
                binding.ivLight.animate()
                    .translationX(dp(112f).toFloat())
                    .setDuration(500)
                    .withEndAction { hideView(binding.ivLight) }
                    .start()
            } else {
                hideView(binding.ivLight)
            }

            // Shows baseCount unless the tier changed or count is over 1. Examples: count 1 with
            // no tier change gives "x{baseCount}" at scale 1.0, count 5 in the same tier gives
            // "x5" at 1.1, and entering a new tier gives 1.4.
            var showCount = giftNotice.baseCount
            val comboTarget = ComboTarget.fromCount(count)
            var currentComboTarget: ComboTarget? = null
            if (comboTarget != lastComboTarget) {
                // 连击档位变化时才展示档位特效
                lastComboTarget = comboTarget
                currentComboTarget = comboTarget
            }

            val scale = if (currentComboTarget != null) {
                showCount = giftNotice.comboCount
                1.4f
            } else if (count > 1) {
                showCount = giftNotice.comboCount
                1.1f
            } else {
                1.0f
            }

            val spannableString = SpannableStringBuilder("x${showCount}")
            // Only the leading "x" (range 0 to 1) is set to 16sp.
            spannableString.applySpan(AbsoluteSizeSpan(sp(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Scale goes back to 1 first, so a bind during a running pulse starts again from
            // normal size.
            binding.tvComboCount.scaleX = 1.0f
            binding.tvComboCount.scaleY = 1.0f
            binding.tvComboCount.text = spannableString
            if (scale > 1.0f) {
                binding.tvComboCount.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(100)
                    .withEndAction(::resetCountScale)
            }

            // With no tier change the bind ends here, so the tip and firework below play only on a
            // tier change.
            currentComboTarget ?: return
            val comboTargetName = ComboTargetAssets.svgaName(currentComboTarget)
            binding.ivComboTargetTip.j()
            showView(binding.ivComboTargetTip)
            showView(binding.ivFirework)
            binding.ivComboTargetTip.p(sharedSvgaParser(), comboTargetName)
            binding.ivFirework.p(sharedSvgaParser(), "combo_firework.svga")
            // Removing before posting moves the 2-second hide to count from the latest tier
            // change.
            removeTask(hideComboTargetRunnable)
            postTask(hideComboTargetRunnable, 2000L)
        } else if (simpleNotice != null) {
            binding.ivGift.setImageUrl(simpleNotice.iconUrl)
            val spannableString = SpannableStringBuilder("x${simpleNotice.count}")
            spannableString.applySpan(AbsoluteSizeSpan(sp(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvComboCount.text = spannableString
        }
    }

    /**
     * Lazy so that postTask and removeTask always receive the same Runnable instance.
     */
    private val hideComboTargetRunnable by lazy {
        Runnable {
            hideView(binding.ivComboTargetTip)
            hideView(binding.ivFirework)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending hide so it does not run after the view leaves the window.
        removeTask(hideComboTargetRunnable)
    }

    private fun resetCountScale() {
        binding.tvComboCount.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(100)
            .start()
    }
}
