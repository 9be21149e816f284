package roomproto

import com.google.gson.annotations.SerializedName

/**
 * The uids of a room's list (online members, contribution board), in the server's order.
 */
data class RoomUidListResult(@SerializedName("uids") val uids: List<Long> = emptyList())
