/*
 * Shows a user's avatar, avatar frame and nickname on a customized car entry, with the styling
 * taken from a CarCustomizedConfig. bind scales the avatar area, then picks an animated or static
 * frame and fills the avatar and name. It also colours the name and sets its horizontal position.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import app.roomenter.RoomUserEnterAttr
import app.ui.binding.LayoutCarCustomizedUserBinding
import viewutil.ViewVisibilityUtils
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.CarCustomizedConfig
import delegate.createLazy

/**
 * 汽车加持的自定义头像用户视图
 */
class CarCustomizedUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LayoutCarCustomizedUserBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The dimension is read on first use and then kept, and it is the base size that the avatar
     * background ratio multiplies.
     */
    private val avatarDefaultSize by createLazy { ResourceUtil.getDimen(R.dimen.car_customized_user_avatar_size) }

    fun bind(config: CarCustomizedConfig, userEnterAttr: RoomUserEnterAttr) {
        // A null ratio counts as 1.0. Resizing happens only for a positive ratio other than 1, so
        // zero, negative and unit ratios keep the size from the layout; with a base of 100px, a
        // ratio of 1.5 gives a 150px square.
        val ratio = config.avatarBgRatio ?: 1.0f
        // 调整头像区域大小
        if (ratio > 0f && ratio != 1f) {
            binding.afCl.layoutParams = (binding.afCl.layoutParams as LayoutParams).apply {
                width = (avatarDefaultSize * ratio).toInt()
                height = (avatarDefaultSize * ratio).toInt()
            }
        }
        // 更新头像框
        if (config.avatarBg.r("svga")) {
            ViewVisibilityUtils.hide(binding.avatarFrameIv)
            ViewVisibilityUtils.show(binding.avatarFrameSvga)
            binding.avatarFrameSvga.setUrl(config.avatarBg)
        } else {
            ViewVisibilityUtils.show(binding.avatarFrameIv)
            ViewVisibilityUtils.hide(binding.avatarFrameSvga)
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }
        // 更新头像
        binding.avatarIv.setImageUrl(userEnterAttr.roomUserInfo?.userInfo?.url ?: userEnterAttr.displayUserImgUrl)
        // 更新名字背景
        binding.nameBgIv.setImageUrl(config.nickBg)
        // 更新名字
        binding.nameTv.text = userEnterAttr.userNick
        // 更新名字颜色
        binding.nameTv.setTextColor(config.nickColor.parseColorSafe())

        binding.nameTv.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                // With no car customized config, the bias is 0.5 and the name sits centred between
                // its constraints.
                horizontalBias = userEnterAttr.carExtraConfig?.carCustomizedConfig?.horizontalBias ?: 0.5f
            }
        }
    }

    /**
     * An unparsable colour string falls back to a fixed warm colour instead of throwing out of
     * bind.
     */
    private fun String.parseColorSafe(): Int {
        return try {
            this.toColorInt()
        } catch (e: Exception) {
            "#FFE2B7".toColorInt()
        }
    }

}
