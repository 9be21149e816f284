/*
 * Action for a seat-invite notice: inside RoomActivity it asks the seat controller to take the
 * invited seat directly. Anywhere else it opens the room route, carrying the notice's room and
 * seat.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import app.notify.MicSeatInviteNotify as UpMicInviteNotify

internal class WPSeatControllerShowInviteUpMicRightNowDialogClosure1x1(
    private val act: AppCompatActivity,
    private val controller: WPSeatController,
    private val notify: UpMicInviteNotify
) : () -> Unit {

    override fun invoke() {
        if (act is RoomActivity) {
            controller.inviteUpMicRightNow(notify.micIndex)
        } else {
            // The route gets the room id, with INVITE_ON_MIC_DIALOG as its join source, and the
            // seat index under its own extra key.
            Router.build(act, "/room")
                .withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(notify.roomId, JoinRoomFrom.INVITE_ON_MIC_DIALOG.from)
                )
                .withInt("extra_invite_on_mic_index", notify.micIndex)
                .start()
        }
    }
}
