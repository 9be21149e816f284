/*
 * Looks up profile marks, as MarkInfo, for the given uids within one room, delivered as LiveData.
 */
package app.room.member

import androidx.lifecycle.LiveData
import mark.MarkInfo as ProfileMarkItem

interface RoomMemberSource {
    /**
     * 获取房间中的成员信息
     */
    fun getMembers(roomId: Long, uids: List<Long>):LiveData<List<ProfileMarkItem>>
}
