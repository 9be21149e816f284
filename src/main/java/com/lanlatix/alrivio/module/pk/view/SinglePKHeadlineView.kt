/*
 * Shows a headline banner for a single PK level notification. bindNotify loads a fixed SVGA
 * background from the OSS service, sets both players' avatars and the title, then decides whether
 * the go button is visible. Tapping the button routes to the room screen with the notification's
 * room id and the SINGLE_PK_HEADLINE join source.
 */
package com.lanlatix.alrivio.module.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import cyrivan.data.SinglePKLevelNotify
import viewbinding.SinglePkHeadlineBinding
import viewutil.hide
import viewutil.show

class SinglePKHeadlineView(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    val binding = SinglePkHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateSvgaBackground() {
        val bgUrl = getLevelHeadLineSvga()
        binding.svgaBg.setUrl(bgUrl)
    }

    private fun getLevelHeadLineSvga() :String {
        // The background path is fixed, so every notification gets the same animation; only the
        // URL prefix comes from ossService.
        return ossService().getFullUrl("/activity/pk/pk_single_pk_headline.svga")
    }

    fun bindNotify(notify: SinglePKLevelNotify) {
        //更新svg背景
        updateSvgaBackground()
        //更新头像
        binding.leftAvatar.setImageUrl(notify.userPKInfo.pkCreator.url)
        // The acceptor can be null, in which case a null URL is passed to the right avatar.
        binding.rightAvatar.setImageUrl(notify.userPKInfo.pkAcceptor?.url)
        //更新文案
        binding.titleView.text = ResourceUtil.getString(R.string.pk_single_pk_headline)
        //更新按钮状态
        val minLevel = 3
        val clickButton = binding.btnGo
        // Levels up to 3 hide the button: pkLevel 3 hides it, pkLevel 4 shows it.
        if (notify.pkLevel <= minLevel) {
            clickButton.hide()
        } else {
            clickButton.show()
        }
        //添加点击响应
        clickButton.setOnClickListener {
            // Each bind replaces the previous listener, so a tap always opens the room of the most
            // recently bound notification.
            openRoomFromNotify(notify, it)
        }
    }

    companion object {
        private fun openRoomFromNotify(notify: SinglePKLevelNotify, view: View) {
            // Navigation starts from the current activity rather than this view's context; with no
            // current activity the tap does nothing.
            val context = AppUtil.getCurrentActivity() ?: return
            RouterManager.createRequest(
                context,
                "/room"
            ).putExtra(
                "extra_enter_room_info",
                EnterRoomInfo(
                    notify.roomId,
                    JoinRoomFrom.SINGLE_PK_HEADLINE.from
                )
            ).navigate()
        }
    }
}
