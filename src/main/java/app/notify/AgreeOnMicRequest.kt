/*
 * Request body carrying room, operation, seat and user ids; seqid defaults to the current epoch
 * milliseconds when the object is constructed.
 */
package app.notify

import com.google.gson.annotations.SerializedName

data class AgreeOnMicRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("operate") val operate: Long,
    @SerializedName("micSeat") val micSeat: Int,
    @SerializedName("micUid") val micUid: Long,
    @SerializedName("seqid") val seqId: Long = System.currentTimeMillis()
)
