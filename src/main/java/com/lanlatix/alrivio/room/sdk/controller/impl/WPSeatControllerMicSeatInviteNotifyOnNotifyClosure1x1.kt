/*
 * Turns a seat-invite notify into a callback by converting its raw micIndex with
 * MicIndex.fromIndex before calling onMicSeatInvite.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.sdk.data.MicIndex
import app.notify.MicSeatInviteNotify
import listener.RoomSeatState

/**
 * 通知麦位邀请
 */
internal class WPSeatControllerMicSeatInviteNotifyOnNotifyClosure1x1(val data: MicSeatInviteNotify) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onMicSeatInvite(MicIndex.fromIndex(data.micIndex))
    }
}
