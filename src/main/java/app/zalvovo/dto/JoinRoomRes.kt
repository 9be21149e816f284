/*
 * Gson-mapped join result holding a token and an rtcType, readable by callers but set only
 * privately.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class JoinRoomRes {
    @SerializedName("token")
    lateinit var token: String
        private set

    @SerializedName("rtcType")
    var rtcType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinRoomRes) return false

        if (token != other.token) return false
        if (rtcType != other.rtcType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + rtcType
        return result
    }

    override fun toString(): String {
        return "JoinRoomRes(token=$token, rtcType=$rtcType)"
    }
}
