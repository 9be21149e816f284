/*
 * Renders a user's customized-car entry card from a config and an entry message.
 * applyCarCustomizedConfig scales the avatar frame from a default dimension and picks an animated
 * or static frame by the background's file suffix. It then fills in the avatar, name background,
 * name, name color and name position. Values missing from the config fall back to defaults: a
 * ratio of 1, a fixed color and a centered bias.
 */
package com.lanlatix.alrivio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.alrivio.entereffect.export.R
import com.lanlatix.alrivio.profile.decorate.data.CarCustomizedConfig
import common.fastLazy
import databinding.CarCustomizedUserBinding
import message.CarNotifyMessage
import viewutil.hide
import viewutil.show

class CarCustomizedUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach-to-parent true, so the child views exist as soon as the view is
     * constructed.
     */
    val binding = CarCustomizedUserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from resources on first use and then cached; it is the base size that the ratio
     * multiplies.
     */
    private val avatarDefaultSize by fastLazy {
        ResourceUtils.getDimenSize(R.dimen.car_customized_user_avatar_size)
    }

    /**
     * Color.parseColor throws on an empty or malformed string, so a bad config color yields the
     * fixed fallback instead of crashing the bind.
     */
    private fun parseColorOrDefault(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.parseColor("#FFE2B7")
        }
    }

    fun applyCarCustomizedConfig(
        config: CarCustomizedConfig,
        userEnterAttr: CarNotifyMessage,
    ) {
        // A null ratio counts as 1, which skips resizing and keeps the frame at its layout size.
        val avatarBgRatio = config.avatarBgRatio ?: 1f
        // Scale the avatar frame only for a positive ratio other than 1.
        if (avatarBgRatio > 0 && avatarBgRatio != 1f) {
            binding.afCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // For example, a default size of 100 px with a ratio of 1.25 gives a 125 px
                // square; toInt truncates any fraction.
                width = (avatarDefaultSize * avatarBgRatio).toInt()
                height = (avatarDefaultSize * avatarBgRatio).toInt()
            }
        }
        // The static and animated frame views are kept mutually exclusive, so exactly one of them
        // is visible after binding.
        if (config.avatarBg.endsWith("svga")) {
            binding.avatarFrameIv.hide()
            binding.avatarFrameSvga.show()
            binding.avatarFrameSvga.l(
                parser,
                config.avatarBg
            )
        } else {
            binding.avatarFrameIv.show()
            binding.avatarFrameSvga.hide()
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }
        // The member's profile URL is preferred, and the message's own avatarUrl is used when any
        // link in that chain is null.
        val url = userEnterAttr.memberData?.userInfo?.url ?: userEnterAttr.avatarUrl
        binding.avatarIv.setImageUrl(
           url
        )
        binding.nameBgIv.setImageUrl(config.nickBg)
        binding.nameTv.text = userEnterAttr.nickname
        binding.nameTv.setTextColor(parseColorOrDefault(config.nickColor))
        binding.nameTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The bias is taken from the message's goodsExtraConfig, not from the config
            // parameter; 0.5 keeps the name centered.
            horizontalBias = userEnterAttr.goodsExtraConfig?.carCustomizedConfig?.horizontalBias ?: 0.5f
        }
    }
}
