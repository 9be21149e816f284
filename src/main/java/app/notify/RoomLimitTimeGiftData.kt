/*
 * Describes a room's time-limited gift read from JSON: duration, experience multiplier, gift id,
 * name, preview URL and expireTime.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomLimitTimeGiftData(
    @SerializedName("duration")
    val duration:Long,
    @SerializedName("expAddMultiple")
    val expAddMultiple:Long,
    @SerializedName("giftId")
    val giftId:Long,
    @SerializedName("giftName")
    val giftName:String,
    @SerializedName("previewUrl")
    val previewUrl:String,
    @SerializedName("expireTime")
    val expireTime:Long,
) {
    /**
     * Declared in the body, so it is not read from JSON, starts at 0 and is excluded from equals
     * and copy. Nothing in this class derives it from duration or expireTime.
     */
    var remainingDuration: Long = 0
}
