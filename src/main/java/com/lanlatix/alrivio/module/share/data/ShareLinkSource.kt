/*
 * Lists where a share link comes from, each with the string kept in source.
 */
package com.lanlatix.alrivio.module.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"),
    UserInvite("user_invite"),
    ActivityShare("source_activity"),
    MedalShare("medal_share"),
    GuessGameShare("guess_game_share"),
    GameRoomShare("game_room_share"),
    EldeViaShare("mic_grab_share")
}
