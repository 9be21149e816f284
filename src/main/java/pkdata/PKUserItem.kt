package pkdata

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.room.data.RoomMember

/**
 * A user that can be invited to a single PK; [isInRoom] is true while they sit on a mic of the
 * current room.
 */
data class PKUserItem(
    val member: RoomMember,
    var isSelected: Boolean = false,
    val isInRoom: Boolean = false,
) : DiffableItem {

    val user: RoomMember get() = member

    val onMic: Boolean get() = isInRoom

    val selected: Boolean get() = isSelected
}
