/*
 * Room membership queries: mic and lock checks, owner and room ID, rank board members and member
 * profiles.
 */
package app.room.provider

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.room.data.RoomMember
import app.settings.Result2

interface RoomMemberProvider {
    fun isCurrentUserOnMic(): Boolean
    fun isRoomLocked(): Boolean
    fun observeRoomOwner(): LiveData<Long>
    fun getRoomId(): Long
    /**
     * Returns nothing; the members arrive through observeRankBoardMembers. The filter defaults to
     * 0 and also accepts null.
     */
    fun getRankBoardRoomMembers(filter: Int? = 0)
    fun observeRankBoardMembers(): LiveData<Result2<List<RoomMember>>>

    fun observeRoomMemberProfile(roomId: Long, scene: GetProfileScene): LiveData<Result2<RoomMember>>
}
