package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Sets who may start a PK with [roomId].
 */
data class PkInitiateRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("setting") val setting: PkSwitchSetting
)
