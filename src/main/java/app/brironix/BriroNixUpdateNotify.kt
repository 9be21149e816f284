/*
 * Gson-mapped notice carrying a user id, an integer status code and the room id.
 */
package app.brironix

import com.google.gson.annotations.SerializedName

data class BriroNixUpdateNotify(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("roomId")
    val roomId: Long
)
