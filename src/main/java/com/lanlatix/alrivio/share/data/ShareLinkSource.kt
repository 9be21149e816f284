/*
 * Pairs each kind of share with a fixed lowercase string tag.
 */
package com.lanlatix.alrivio.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"),
    UserInvite("user_invite"),
    ActivityShare("source_activity"),
    MedalShare("medal_share"),
}
