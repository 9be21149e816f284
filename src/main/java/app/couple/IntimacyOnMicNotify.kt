/*
 * Notification about an intimacy pairing on mic. JSON keys are renamed: otherUid fills coupleUid,
 * uid fills onMicUid and type fills coupleType, alongside level and both genders.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IntimacyOnMicNotify(
    @SerializedName("otherUid")
    val coupleUid: Long,
    @SerializedName("uid")
    val onMicUid: Long,
    @SerializedName("type")
    val coupleType: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("otherGender")
    val otherGender: Int,
)
