/*
 * Leave request that pairs a room id with a LeaveRoomReason.
 */
package room.model

import com.lanlatix.frame.room.data.LeaveRoomReason

data class LeaveRoomReq(
    val roomId: Long,
    val reason: LeaveRoomReason
)
