/*
 * Describes one Ludo game room as received in JSON, with field names matching the keys, and as
 * passed between components through a Parcel. Lookups expose the raw mode and state numbers as
 * LudoGameMode and LudoGameStatus. Two checks compare the creator and the player list against the
 * current uid from AccountModule. writeToParcel and ParcelCreator must handle the fields in one
 * fixed order, with the player list written as a count followed by each entry.
 */
package com.lanlatix.alrivio.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.account.AccountModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LudoGameInfo(
    @SerializedName("gameId") val gameId: String,

    @SerializedName("gameRoomId") val gameRoomId: Long,

    @SerializedName("gameMode") val gameMode: Int, // 游戏模式 1快速，0经典

    @SerializedName("createTime") val createTime: Long = 0,

    @SerializedName("startTime") val startTime: Long = 0,

    @SerializedName("gameUsers") val gameUsers: Int = 0,

    @SerializedName("maxPlayerCount") val maxPlayerCount: Int = 0,

    @SerializedName("gameFee") val gameFee: Int = 0,

    @SerializedName("gameCreator") val gameCreator: Long = 0,

    @SerializedName("gameMeta") val gameMeta: String? = null,

    @SerializedName("gameState") val gameState: Int, // 游戏状态 0匹配中，1游戏中，2游戏结束

    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayersInfo> = emptyList()
) : Parcelable {

    /**
     * Null when gameMode is neither 0 nor 1.
     */
    val ludoGameMode: LudoGameMode?
        get() = LudoGameMode.fromMode(gameMode)

    /**
     * Null for any gameState outside -1 to 3, for example 4.
     */
    val gameStatus: LudoGameStatus?
        get() = LudoGameStatus.fromStatus(gameState)

    /**
     * The uid is fetched on every call, so the result follows whatever AccountModule returns at
     * that moment.
     */
    fun amIGameCreator(): Boolean = gameCreator == AccountModule.getUid()

    /**
     * False when gamePlayers is empty; true if any entry's playerId equals the current uid.
     */
    fun amIGamePlayer(): Boolean = gamePlayers.any { it.playerId == AccountModule.getUid() }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LudoGameInfo> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameId)
        dest.writeLong(gameRoomId)
        dest.writeInt(gameMode)
        dest.writeLong(createTime)
        dest.writeLong(startTime)
        dest.writeInt(gameUsers)
        dest.writeInt(maxPlayerCount)
        dest.writeInt(gameFee)
        dest.writeLong(gameCreator)
        // gameMeta may be null, and writeString/readString carry the null through.
        dest.writeString(gameMeta)
        dest.writeInt(gameState)
        dest.writeInt(gamePlayers.size)
        gamePlayers.forEach { it.writeToParcel(dest, flags) }
    }

    class ParcelCreator : Parcelable.Creator<LudoGameInfo> {
        override fun createFromParcel(parcel: Parcel): LudoGameInfo {
            // gameId was written non-null, so the !! relies on the parcel coming from
            // writeToParcel; a null here throws.
            val gameId = parcel.readString()!!
            val gameRoomId = parcel.readLong()
            val gameMode = parcel.readInt()
            val createTime = parcel.readLong()
            val startTime = parcel.readLong()
            val gameUsers = parcel.readInt()
            val maxPlayerCount = parcel.readInt()
            val gameFee = parcel.readInt()
            val gameCreator = parcel.readLong()
            val gameMeta = parcel.readString()
            val gameState = parcel.readInt()
            val gamePlayers = mutableListOf<GamePlayersInfo>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(GamePlayersInfo.CREATOR.createFromParcel(parcel))
                }
            }

            // Arguments are positional and must stay in the constructor's declared order.
            return LudoGameInfo(
                gameId, gameRoomId, gameMode, createTime, startTime, gameUsers,
                maxPlayerCount, gameFee, gameCreator, gameMeta, gameState, gamePlayers
            )
        }

        override fun newArray(size: Int): Array<LudoGameInfo?> {
            return arrayOfNulls(size)
        }
    }

}
