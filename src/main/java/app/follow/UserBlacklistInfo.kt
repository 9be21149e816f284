/*
 * Gson model for one blacklisted user, holding the uid, display name and url string, all declared
 * non-null in Kotlin.
 */
package app.follow

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBlacklistInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
) {
    override fun toString(): String {
        return "UserBlacklistInfo(uid=$uid, name=$name, url=$url)"
    }
}
