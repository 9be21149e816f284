package roomdata

import com.google.gson.annotations.SerializedName

/**
 * One room setting: [configType] is a [com.lanlatix.alrivio.config.GlobalConfigType] value, and
 * [configValue] its value as text.
 */
data class RoomConfigItem(
    @SerializedName("configType") val configType: Int,
    @SerializedName("configValue") val configValue: String
)
