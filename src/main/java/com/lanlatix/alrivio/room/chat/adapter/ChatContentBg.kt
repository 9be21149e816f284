package com.lanlatix.alrivio.room.chat.adapter

import android.view.View
import com.lanlatix.alrivio.module.profile.data.SVIPLevel
import com.lanlatix.alrivio.room.data.RoomMember
import level.getSvipChatBgRes

/**
 * Backs a chat row's content with the sender's SVIP bubble when their SVIP config turns the bubble
 * on, and with the plain bubble otherwise (also for an unknown sender).
 */
internal fun setContentBg(view: View, member: RoomMember?) {
    val level = if (member?.chatBubbleEnable() == true) SVIPLevel.fromType(member.sVipLevel) else SVIPLevel.ZERO
    view.setBackgroundResource(getSvipChatBgRes(level))
}
