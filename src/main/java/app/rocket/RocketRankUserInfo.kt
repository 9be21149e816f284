/*
 * Describes one user on the rocket ranking as Gson reads it from JSON, with avatarUrl choosing
 * which avatar link to show.
 */
package app.rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RocketRankUserInfo(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null
) {
    /**
     * Uses avatarDynamicUrl when it is neither null nor empty, and otherwise falls back to the
     * static avatar.
     */
    val avatarUrl: String
        get() = (avatarDynamicUrl?.takeIf { it.isNotEmpty() }) ?: avatar
}
