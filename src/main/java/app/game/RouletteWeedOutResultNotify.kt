/*
 * Carries one roulette weed-out result: a numeric type, the affected user's uid, name and avatar,
 * a coin amount and a sequence id.
 */
package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Unlike the other roulette notifications here, it has no room id field.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteWeedOutResultNotify(
    @SerializedName("seqId")
    val seqId: Long,

    @SerializedName("type")
    val type: Int,

    @SerializedName("uid")
    val uid: Long,

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("coins")
    val coins: Int
)
