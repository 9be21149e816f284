/*
 * Holds a game's channel, type, id, metadata, players and rewards as read from JSON through a
 * custom reflective Gson adapter. The class is open so that subclasses can extend it.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
open class CommonGameInfo : Parcelable {
    /**
     * Setter is private, so only deserialization fills this value; a parcel carries none of these
     * fields.
     */
    @SerializedName("channel")
    var channel: Long = 0L
        private set

    @SerializedName("gameType")
    var gameType: Int = 0
        private set

    /**
     * Read-only with an empty default, so no Kotlin code can assign it after construction.
     */
    @SerializedName("gameId")
    val gameId: String = ""

    /**
     * Unlike the other fields, gameMeta has a public setter, so any holder can replace it after
     * parsing.
     */
    @SerializedName("gameMeta")
    var gameMeta: String = ""

    @SerializedName("gamePlayers")
    val gamePlayers: List<GamePlayerInfo> = emptyList()

    @SerializedName("gameRewardInfoList")
    val gameRewardInfoList: List<GameRewardData> = emptyList()

    /**
     * Prints all six serialized fields and quotes the two string values.
     */
    override fun toString(): String {
        return "CommonGameInfo(gameType=$gameType, gameId='$gameId', channel=$channel, gameMeta='$gameMeta', gamePlayers=$gamePlayers, gameRewardInfoList=$gameRewardInfoList)"
    }

}
