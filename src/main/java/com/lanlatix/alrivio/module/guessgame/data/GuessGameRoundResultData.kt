/*
 * Holds one player's round result in a guess game: identity, avatar links, rank, scores and round
 * number, mapped by Gson and passed as a Parcelable.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuessGameRoundResultData(
    @SerializedName("playerId")
    var playerId: Long,

    @SerializedName("playerName")
    var playerName: String,

    @SerializedName("playerAvatarUrl")
    var playerAvatarUrl: String = "",

    @SerializedName("avatarDynamicUrl")
    var avatarDynamicUrl: String? = "",

    @SerializedName("rank")
    var rank: Int,

    @SerializedName("uidToScore")
    var uidToScore: Int,

    @SerializedName("score")
    var score: Int,

    @SerializedName("round")
    var round: Int,
)  : Parcelable {
    /**
     * Prefers the dynamic avatar; if it is null or empty, for example "", the plain avatar URL is
     * returned instead.
     */
    fun getAvatarUrl(): String? {
        return if (avatarDynamicUrl.isNullOrEmpty()) {
            playerAvatarUrl
        } else {
            avatarDynamicUrl
        }
    }
}
