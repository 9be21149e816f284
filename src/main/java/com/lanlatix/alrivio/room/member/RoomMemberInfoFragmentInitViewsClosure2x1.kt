/*
 * Handles a mute toggle result by reading the target user's current mute state again from the
 * device view model.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.room.R
import toast.ToastUtil
import app.settings.Result2 as Resource2

internal class RoomMemberInfoFragmentInitViewsClosure2x1(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<Any>) -> Unit {

    override fun invoke(result: Resource2<Any>) {
        val isMicMuted = fragment.deviceViewModel.isUserMuted(fragment.opUid)
        // Only a success that leaves the user muted shows the speaker-closed tip; the icon is
        // refreshed for every result.
        if (result is Resource2.Success<*> && isMicMuted) {
            ToastUtil.showToast(R.string.room_speaker_closed_tip)
        }
        fragment.switchMicMuteIcon(isMicMuted)
    }
}
