/*
 * Carries an RTC change notice from JSON: a sequence id and the current RTC type as an Int, built
 * by the @JsonAdapter factory.
 */
package app.notify

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RtcChangedNotify(
    // seq id
    @SerializedName("seqId")
    val seqId: Long,

    // 当前的RTC类型
    @SerializedName("rtcType")
    val rtcType: Int,
) : Payload
