package roomdata

import com.google.gson.annotations.SerializedName

/**
 * The rooms owned by [uids].
 */
data class UserRoomsRequest(@SerializedName("uids") val uids: List<Long> = emptyList())
