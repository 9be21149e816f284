/*
 * Builds a LiveOverResult for a user by looking up their room, and fetches the owner's profile and
 * follow status only when the room id isn't positive. The lookups are suspend calls made one after
 * another.
 */
package com.lanlatix.alrivio.room.liveover

import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.RoomManager
import liveoverdata.LiveOverResult
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import room.model.RoomInfo

object PushEnterRoomManager {

    suspend fun getLiveOverResult(uid: Long): Resource2<LiveOverResult> {
        // A non-Success result or a missing entry for uid becomes null and ends in Failure.
        val roomInfo = (RoomManager.getUserRoomInfos(setOf(uid), true) as? Resource2.Success<Map<Long, RoomInfo>>)?.data?.get(uid)
        if (roomInfo == null) {
            return Resource2.Failure(ErrorInfo())
        }
        // A positive room id returns early with false and the owner only, skipping the profile and
        // follow lookups.
        if (roomInfo.roomId > 0) {
            return Resource2.Success(LiveOverResult(false, roomInfo.owner))
        }
        // A failed profile lookup leaves userInfo null and a failed follow check counts as not
        // following, so this branch always returns Success.
        val userInfo = (ProfileManager.getUserInfo(roomInfo.owner) as? Resource2.Success<UserInfo>)?.data
        val isFollow = (FollowModule.isFollowing(roomInfo.owner) as? Resource2.Success<Boolean>)?.data ?: false
        return Resource2.Success(
            LiveOverResult(
            true, roomInfo.owner, userInfo, isFollow
        )
        )
    }
}
