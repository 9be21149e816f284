package roomproto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The user on a seat, as seat answers and pushes carry it beside the seats; null for a user the
 * server could not load.
 */
data class MemberData(
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo? = null,
    @GsonNullable @SerializedName("userExtra") val userExtra: Map<String, String>? = null
)
