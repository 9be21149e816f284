/*
 * Describes one roulette bet pushed for a room: the bettor's uid, name and avatar, an optional
 * dynamic avatar URL, the coins bet and an isNew flag.
 */
package app.game

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The room id comes from the lowercase JSON key roomid, and avatarDynamicUrl is the only property
 * here that may be null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteBetNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar: String,
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("isNew")
    val isNew: Boolean
)
