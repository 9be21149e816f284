/*
 * Gson model for one follower entry, adding a derived avatarUrl that prefers the dynamic avatar
 * over the static url. Only goodIdInfo and avatarDynamicUrl are marked GsonNullable and typed
 * nullable; every other field is declared non-null.
 */
package app.follow

import com.lanlatix.alrivio.module.profile.data.GoodIdInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFanInfo(
    // 关注排序id(Long)
    @SerializedName("ts")
    val followTime: Long,
    // 是否新粉丝(Int)
    @SerializedName("isNew")
    val isNew: Int,
    // 昵称(String)
    @SerializedName("name")
    val name: String,
    // Uid(Long)
    @SerializedName("uid")
    val uid: Long,
    // 加密uid(Long)
    @SerializedName("sid")
    val sid: Long,
    // 头像地址(String)
    @SerializedName("url")
    val url: String,
    // 靓号id(GoodIdInfo)
    @SerializedName("goodIdInfo") @GsonNullable
    val goodIdInfo: GoodIdInfo?,
    // 动态头像地址(String)
    @SerializedName("avatarDynamicUrl") @GsonNullable
    val avatarDynamicUrl: String?
) {
    /**
     * A null or empty avatarDynamicUrl falls back to url; for example, null gives url, and
     * "a.webp" gives "a.webp".
     */
    val avatarUrl: String
        get() = avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: url
    /**
     * The debug string labels isNew as isNewFans.
     */
    override fun toString(): String {
        return "UserFanInfo(followTime=$followTime, isNewFans=$isNew, name=$name, uid=$uid, sid=$sid, url=$url, goodIdInfo=$goodIdInfo, avatarDynamicUrl=$avatarDynamicUrl)"
    }
}
