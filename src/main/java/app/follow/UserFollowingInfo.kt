/*
 * Gson model for one followed user in a following list, shaped like the fan entry but with uid
 * held as a String. avatarUrl picks between the dynamic and static avatar the same way.
 */
package app.follow

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFollowingInfo(
    // 关注排序id(Long)
    @SerializedName("ts")
    val followTime: Long,
    // 昵称(String)
    @SerializedName("name")
    val name: String,
    // 加密uid(String)
    @SerializedName("uid")
    val uid: String,
    // 头像地址(String)
    @SerializedName("url")
    val url: String,
    // 动态头像(String)
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String?
) {
    /**
     * A null or empty avatarDynamicUrl yields url instead.
     */
    val avatarUrl: String
        get() = avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: url
    override fun toString(): String {
        return "UserFollowingInfo(followTime=$followTime, name=$name, uid=$uid, url=$url, avatarDynamicUrl=$avatarDynamicUrl)"
    }
}
