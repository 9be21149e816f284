/*
 * Request to join a room by id, which also carries the app version code, platform and package
 * name.
 */
package app.zalvovo.dto

import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName
import app.settings.DebugConfig

class JoinRoomReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("versionCode")
    private val versionCode: Int = AppConfig.instance.versionCode,
    @SerializedName("platform")
    private val platform: String = DebugConfig.instance.platform,
    @SerializedName("packageName")
    private val packageName: String = AppConfig.instance.packageName


) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinRoomReq) return false

        if (roomId != other.roomId) return false
        if (versionCode != other.versionCode) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false

        return true
    }

    /**
     * Combines all four fields with multiplier 31, the same fields equals compares, so equal
     * requests hash alike.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinRoomReq(roomId=$roomId, versionCode=$versionCode, platform=$platform, packageName=$packageName)"
    }

}
