package roomproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import room.model.OnlineInfo
import roomdata.RoomConfigItem

/**
 * ROOM_ONLINE_NOTIFY: who is online in a room changed; carries the owner's member data and, when
 * a room setting changed with it, that setting.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomOnlineNotify(
    @SerializedName("roomId") val roomId: Long,
    @Must @SerializedName("onlineInfo") val onlineInfo: OnlineInfo,
    @GsonNullable @SerializedName("memberData") val memberData: MemberData? = null,
    @GsonNullable @SerializedName("statusInfo") val statusInfo: RoomConfigItem? = null
)
