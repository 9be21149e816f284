package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Whether others may start a PK with the room: 1 on, 0 off.
 */
data class PkSwitchSetting(@SerializedName("switchButton") val switchButton: Int)
