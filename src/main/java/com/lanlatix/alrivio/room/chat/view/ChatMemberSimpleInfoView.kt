/*
 * Shows a compact member header from a RoomMember: avatar, official icon, level and VIP medal.
 * Avatar taps go to avatarClick. There is no asynchronous work, so every call takes effect at
 * once.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.RoomMember
import databinding.ChatMemberSimpleInfoBinding
import androidx.constraintlayout.widget.ConstraintLayout
import level.bindVipMedal

/**
 * Only a two-argument constructor exists; code that creates it directly must pass attrs, which may
 * be null.
 */
class ChatMemberSimpleInfoView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding = ChatMemberSimpleInfoBinding.inflate(LayoutInflater.from(context), this, true)

    var avatarClick: (() -> Unit)? = null

    init {
        binding.avatar.setOnClickListener {
            avatarClick?.invoke()
        }
    }

    /**
     * A null member gets the default avatar, a hidden official icon and level 0. The VIP medal is
     * then bound with level 0.
     */
    fun updateMemberInfo(member: RoomMember?) {
        if (member == null) {
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.officialIcon.visibility = View.GONE
            binding.levelView.setLevel(0)
        } else {
            binding.avatar.setImageUrl(member.avatarUrl)
            binding.officialIcon.visibility = if (member.isOfficial()) View.VISIBLE else View.GONE
            binding.levelView.setLevel(member.level)
        }
        val vipLevel = member?.vipLevel ?: 0
        bindVipMedal(vipLevel, binding.ivVipMedal)
    }

}
