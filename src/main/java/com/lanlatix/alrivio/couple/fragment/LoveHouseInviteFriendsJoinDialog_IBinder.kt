/*
 * Copies the "extra_cp_uid" argument into the userUid field of a LoveHouseInviteFriendsJoinDialog,
 * and throws ClassCastException for any other target.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LoveHouseInviteFriendsJoinDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val loveHouseInviteFriendsJoinDialog = target as LoveHouseInviteFriendsJoinDialog
        // With a null arguments Bundle, userUid keeps its current value.
        loveHouseInviteFriendsJoinDialog.userUid = if (loveHouseInviteFriendsJoinDialog.arguments == null) {
            loveHouseInviteFriendsJoinDialog.userUid
        } else {
            // The uid may be passed as a String or as a Long.
            loveHouseInviteFriendsJoinDialog.arguments?.getLong(
                "extra_cp_uid",
                loveHouseInviteFriendsJoinDialog.arguments?.getString("extra_cp_uid")?.toLong()
                    ?: loveHouseInviteFriendsJoinDialog.userUid
            ) ?: 0L
        }
    }
}
