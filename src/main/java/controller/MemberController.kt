/*
 * Extends RoomMemberApi with lookups and changes for the members of the joined room.
 * getCachedMember answers without suspending and may yield null. The suspend methods fetch a
 * single member, a set of members, the whole member list or the rank-board members, and wrap each
 * result or error in Result2. updateMember and kickOutRoom change a member or remove one.
 */
package controller

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.data.RoomMember
import room.callback.RoomMemberApi
import roomproto.CpStatusInfo
import roomstate.RoomEvent

/**
 * The room's members: roles, the online count ([seatCount]), member info, kicking out.
 */
interface MemberController<L : RoomEvent> : RoomMemberApi<L> {
    fun getCachedMember(uid: Long): RoomMember?
    suspend fun getMemberInfoWithRetry(uid: Long, scene: GetProfileScene): Result2<RoomMember>
    suspend fun getMemberInfo(uid: Long, scene: GetProfileScene): Result2<RoomMember>
    /**
     * Takes a set of uids, so each uid appears once in the request.
     */
    suspend fun getMembersInfo(uidSet: Set<Long>): Result2<Map<Long, RoomMember>>
    suspend fun getMembers(): Result2<List<RoomMember>>
    suspend fun getRankBoardMembers(): Result2<List<RoomMember>>
    suspend fun fetchMember(uid: Long): Result2<Any>
    suspend fun fetchUser(uid: Long): Result2<Any>
    fun updateMember(member: RoomMember)
    suspend fun kickOutRoom(kickOutUid: Long): Result2<Response<Any>>
    suspend fun getCanInviteCp(uid: Long): Result2<CpStatusInfo>
}
