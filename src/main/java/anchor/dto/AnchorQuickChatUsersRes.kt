/*
 * Response carrying UserInfo records under the JSON key "users", held in a mutable ArrayList that
 * callers can append to or reorder in place.
 */
package anchor.dto

import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class AnchorQuickChatUsersRes(
    @SerializedName("users") var users: ArrayList<UserInfo>
)
