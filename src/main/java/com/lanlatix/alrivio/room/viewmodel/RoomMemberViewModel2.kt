package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

/**
 * The room members' view model as other parts of the app see it: the member lists, one member's
 * card, the current user's role, and the admin and kick requests raised from a member card.
 */
interface RoomMemberViewModel2 {

    /**
     * Loads the contribution board's members into [getRoomMembersLiveData].
     */
    fun getRankBoardRoomMembers()

    fun getRoomMembersLiveData(): LiveData<Resource<List<RoomMember>>>

    fun getRoomMemberInfo(uid: Long, scene: GetProfileScene): LiveData<Resource<RoomMember>>

    fun isCurrentUserOwner(): Boolean

    fun isCurrentUserAdmin(): Boolean

    /**
     * Asks the screen to confirm making [uid] an admin.
     */
    fun postAdminUid(uid: Long)

    /**
     * Asks the screen to confirm removing [uid] from the room.
     */
    fun postKickUid(uid: Long)
}
