/*
 * Notice carrying a room id and the UserInfo to show for it; both fields are marked @Must.
 */
package be

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PublicMatchUserNotify(
    @SerializedName("roomId")
    @Must
    var roomId: Long,

    @SerializedName("showUserInfo")
    @Must
    var showUserInfo: UserInfo,
) {
    /**
     * The user part of the line comes from UserInfo's own toString.
     */
    override fun toString(): String {
        return "PublicMatchUserNotify(roomId=$roomId, userInfo=$showUserInfo)"
    }
}
