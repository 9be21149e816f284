/*
 * Shows a user's room entry banner in either a VIP layout or a normal layout. bind looks up the
 * VIP config for the user's VIP level and checks it for a newVipEffect. If one is set, bindVip
 * fills the VIP views; otherwise the normal views are filled and the bundled default banner plays.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.roomenter.RoomUserEnterAttr
import app.ui.binding.UserEnterBannerBinding
import viewutil.ViewVisibilityUtils
import com.lanlatix.alrivio.module.level.LevelModule
import com.opensource.svgaplayer.WenextSvgaView

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = UserEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        // 是否是VIP
        val vipLevel = LevelModule.getVipConfig(userEnterAttr.userVipLevel.toInt())
        // The VIP branch is taken only when a config exists and its newVipEffect is non-empty,
        // whether or not that value is a valid URL.
        if (!vipLevel?.newVipEffect.isNullOrEmpty()) {
            bindVip(userEnterAttr, content)
        } else {
            // Exactly one of the two containers is visible, so a reused view shows no fields left
            // over from the other layout.
            binding.clVip.visibility = View.GONE
            binding.clNormal.visibility = View.VISIBLE

            binding.avatar.setImageUrl(userEnterAttr.displayUserImgUrl)
            binding.nameText.text = userEnterAttr.userNick
            binding.contentText.text = content

            // The user level and the official badge appear only in the normal layout, and the VIP
            // layout carries just the badge.
            binding.levelView.setLevel(userEnterAttr.userLevel.toInt())
            if (userEnterAttr.roomUserInfo?.userInfo?.isOfficial == true) {
                ViewVisibilityUtils.show(binding.ivOfficial)
            } else {
                ViewVisibilityUtils.hide(binding.ivOfficial)
            }

            playDefaultBanner(binding.svgaBg)
        }
    }

    private fun bindVip(userEnterAttr: RoomUserEnterAttr, topContent: String) {
        binding.clVip.visibility = View.VISIBLE
        binding.clNormal.visibility = View.GONE

        binding.avatarVip.setImageUrl(userEnterAttr.displayUserImgUrl)
        binding.nameVipText.text = userEnterAttr.userNick
        binding.contentVipText.text = topContent
        if (userEnterAttr.roomUserInfo?.userInfo?.isOfficial == true) {
            ViewVisibilityUtils.show(binding.ivOfficialVip)
        } else {
            ViewVisibilityUtils.hide(binding.ivOfficialVip)
        }

        // 特效地址是有效链接时播放网络SVGA，否则播放默认背景
        LevelModule.getVipConfig(userEnterAttr.userVipLevel.toInt())?.newVipEffect?.let {
            if (it.isNotEmpty() && Patterns.WEB_URL.matcher(it).matches()) {
                binding.vipSvgaBg.setUrl(it)
                return
            }
        }
        playDefaultBanner(binding.vipSvgaBg)
    }

    /**
     * Shared by both layouts; the SVGA view is made visible before the bundled asset is set on it.
     */
    private fun playDefaultBanner(view: WenextSvgaView) {
        ViewVisibilityUtils.show(view)
        view.setAsset("room_user_enter_banner.svga")
    }

}
