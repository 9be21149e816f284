/*
 * Shows a global headline for an invite reward broadcast. bindNotify accepts only the InviteReward
 * URI and passes the invite reward notify to bindData. bindData sets the avatar and name, picks a
 * text template from the notify's type and colors the coin amount inside it. It also wires the go
 * button to the listener from BaseHeadlineView.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.room.data.InviteNotifyType
import com.lanlatix.alrivio.room.data.RoomNotifyType
import databinding.InviteRewardHeadlineBinding
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.InviteRewardNotify as ProtectResponse

/**
 * 邀请有奖全球头条
 */
class InviteRewardGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding = InviteRewardHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindNotify(notify: HeadlineNotify) {
        if (notify.broadcastUri == RoomNotifyType.InviteReward.uri) {
            bindData(notify.inviteRewardNotify)
        }
    }

    private fun bindData(data: ProtectResponse?) {
        if (data == null) {
            return
        }
        binding.ivAvatar.setImageUrl(data.getRewardUidAvatarUrl())
        binding.tvName.text = data.rewardUidName
        val amountStr = data.rewardCoin.toString()
        // findByType maps the raw type to a known case. The user-invite and guild-recommendation
        // cases each fill their own string template with the amount, and any other type yields an
        // empty text.
        val notifyType = InviteNotifyType.findByType(data.type)
        val content = when (notifyType) {
            // 邀请好友使用
            InviteNotifyType.InviteUser -> {
                ResourceUtils.getString(R.string.headline_invite_reward, amountStr)
            }

            // 推荐公会使用
            InviteNotifyType.RecommendGuild -> {
                ResourceUtils.getString(R.string.headline_invite_guild_reward, amountStr)
            }

            else -> ""
        }
        val spannableContent = SpannableStringBuilder(content).apply {
            // The amount is located by its first occurrence, so an amount of 20 in "Earn 20" gives
            // start 5 and stop 7.
            val amountStartIndex = content.indexOf(amountStr)
            val amountStopIndex = amountStartIndex + amountStr.length
            applySpan(
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
                amountStartIndex,
                amountStopIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvContent.text = spannableContent
        binding.btnGo.setOnClickListener {
            // The click goes through a null-safe call, so with no listener set it does nothing.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.InviteReward, null)
        }
    }
}
