/*
 * Holds one game's details, filled from JSON through Gson using the SerializedName keys and passed
 * between Android components through a Parcel. The gameStatus and gameModeType accessors convert
 * the raw integer state and mode into enums, and give null for codes those enums lack. Two checks
 * compare the creator id and each player id with the logged-in uid from ProfileModule.
 * writeToParcel and CREATOR must keep the same field order, with the players written as a count
 * followed by each record.
 */
package com.lanlatix.alrivio.module.ludo.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.parcelableCreator

/**
 * 游戏信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LudoGameInfo(
    /**
     * 游戏ID
     */
    @SerializedName("gameId")
    val gameId: String,
    /**
     * 游戏房
     */
    @SerializedName("gameRoomId")
    val gameRoomId: Long,
    /**
     * 游戏模式
     *
     * @see LudoGameMode
     */
    @SerializedName("gameMode")
    val gameMode: Int,
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    val createTime: Long = 0,
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    val startTime: Long = 0,
    /**
     * 游戏人数
     */
    @SerializedName("gameUsers")
    val gameUsers: Int = 0,
    /**
     * 最多人数
     */
    @SerializedName("maxPlayerCount")
    val maxPlayerCount: Int = 0,
    /**
     * 游戏费用
     */
    @SerializedName("gameFee")
    val gameFee: Int = 0,
    /**
     * 游戏创建者
     */
    @SerializedName("gameCreator")
    val gameCreator: Long = 0,
    /**
     * 游戏元数据
     */
    @SerializedName("gameMeta")
    val gameMeta: String? = null,
    /**
     * 游戏状态
     *
     * @see LudoGameStatus
     */
    @SerializedName("gameState")
    val gameState: Int,
    /**
     * 游戏玩家信息
     */
    @SerializedName("gamePlayers")
    val gamePlayers: List<GamePlayersInfo> = emptyList(),
) : Parcelable {
    /**
     * 游戏状态
     */
    val gameStatus: LudoGameStatus?
        get() = LudoGameStatus.fromStatus(gameState)

    /**
     * 游戏模式
     */
    @get:JvmName("getGameMode")
    val gameModeType: LudoGameMode?
        get() = LudoGameMode.fromMode(gameMode)

    /**
     * 是否是自己创建的游戏
     */
    fun amIGameCreator(): Boolean = gameCreator == ProfileModule.getLoginUid()

    /**
     * 是否是自己加入的游戏
     */
    fun amIGamePlayer(): Boolean = gamePlayers.any { it.playerId == ProfileModule.getLoginUid() }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly this
     * sequence, so moving or adding a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeLong(gameRoomId)
        out.writeInt(gameMode)
        out.writeLong(createTime)
        out.writeLong(startTime)
        out.writeInt(gameUsers)
        out.writeInt(maxPlayerCount)
        out.writeInt(gameFee)
        out.writeLong(gameCreator)
        // gameMeta may be null, because writeString accepts null and readString gives it back as
        // null.
        out.writeString(gameMeta)
        out.writeInt(gameState)

        // The count comes first: for two players this writes 2 and then both records, and the
        // reader builds a list of size 2 by reading one record per element.
        out.writeInt(gamePlayers.size)
        gamePlayers.forEach {
            // Each player writes itself with the same flags, and the reader rebuilds it with the
            // creator returned by parcelableCreator, so both sides rely on the layout of
            // GamePlayersInfo.
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android looks up to
         * rebuild a Parcelable.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LudoGameInfo> {
            override fun createFromParcel(parcel: Parcel): LudoGameInfo {
                // gameId is read with !!, so a null in that slot throws a NullPointerException,
                // and writeToParcel always writes the non-null gameId there.
                return LudoGameInfo(
                    gameId = parcel.readString()!!,
                    gameRoomId = parcel.readLong(),
                    gameMode = parcel.readInt(),
                    createTime = parcel.readLong(),
                    startTime = parcel.readLong(),
                    gameUsers = parcel.readInt(),
                    maxPlayerCount = parcel.readInt(),
                    gameFee = parcel.readInt(),
                    gameCreator = parcel.readLong(),
                    gameMeta = parcel.readString(),
                    gameState = parcel.readInt(),
                    gamePlayers = List(parcel.readInt()) {
                        // List(n) runs this block n times in order, so each call consumes exactly
                        // one player record from the parcel.
                        parcelableCreator<GamePlayersInfo>().createFromParcel(parcel)
                    }
                )
            }

            // Returns an array of the given size filled with nulls.
            override fun newArray(size: Int): Array<LudoGameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
