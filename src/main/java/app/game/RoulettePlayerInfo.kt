/*
 * Describes one roulette player with avatar, coins, loser flag, name and uid. It also holds
 * client-side rank and betCount values that are not part of data-class equality. toString prints
 * only uid and isLoser.
 */
package app.game

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoulettePlayerInfo(
    @SerializedName("avatar")
    val avatar: String,
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    private val avatarDynamicUrl: String? = null,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("isLoser")
    var isLoser: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: Long
) {
    /**
     * rank and betCount start at 0 and are declared in the body, so equals, hashCode and copy
     * ignore them.
     */
    var rank = 0

    /**
     * Coins bet since the wheel last showed them, shown once as a "+coins" tip.
     */
    var betCount = 0
    /**
     * Returns the dynamic avatar URL, or avatar when that URL is null or empty; for example, an
     * empty avatarDynamicUrl returns avatar.
     */
    fun getAvatarDynamicUrl(): String {
        return if (avatarDynamicUrl.isNullOrEmpty()) {
            avatar
        } else {
            // Smart-cast to String, because isNullOrEmpty has already ruled out null.
            avatarDynamicUrl
        }
    }

    override fun toString(): String {
        return "RoulettePlayerInfo(uid:${uid},isLoser:${isLoser})"
    }
}
