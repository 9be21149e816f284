/*
 * Request body naming the room whose mic seats are fetched.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class GetMicSeatsReq(
    @SerializedName("roomId") private val roomId: Long
)
