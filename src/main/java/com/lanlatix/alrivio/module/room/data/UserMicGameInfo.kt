/*
 * Holds one user's seat-game state, read by Gson and passed between Android components as a
 * Parcelable. Only the five constructor fields are serialized and parceled. rank and gameExtraInfo
 * live in the class body, so areSame, clone, data-class equality and parceling all ignore them.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserMicGameInfo(
    @SerializedName("gameMicMode") val gameMicMode: Int? = null,
    @SerializedName("gameId") val gameId: String? = null,
    @SerializedName("gameUid") val gameUid: Long? = null,
    @SerializedName("userGameStatus") val userGameStatus: Int? = null,
    @SerializedName("micGameInfo") val micGameInfoStr: String? = null
) : Parcelable {

    /** 相同数据判断 */
    fun areSame(other: UserMicGameInfo): Boolean {
        // Compares the same five fields as the data-class equals.
        return gameMicMode == other.gameMicMode
                && gameId == other.gameId
                && gameUid == other.gameUid
                && userGameStatus == other.userGameStatus
                && micGameInfoStr == other.micGameInfoStr
    }

    /**
     * 浅拷贝对象
     */
    fun clone(): UserMicGameInfo {
        // Copies the five field values; the copy's rank and gameExtraInfo start as null.
        return UserMicGameInfo(
            gameMicMode,
            gameId,
            gameUid,
            userGameStatus,
            micGameInfoStr
        )
    }

    var rank: Long? = null

    var gameExtraInfo: UserMicGameInfoExtra? = null

    /**
     * Zero when there is no extra info or it has no health value.
     */
    val health: Int
        get() = gameExtraInfo?.health ?: 0

    /** 是否已经准备 */
    val isPrepared: Boolean
        get() = userGameStatus != null && userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status

    companion object CREATOR : Parcelable.Creator<UserMicGameInfo> {
        override fun createFromParcel(parcel: Parcel): UserMicGameInfo {
            // Reads fields in the exact order writeToParcel wrote them. Each nullable number is
            // preceded by an int flag, where 0 means null and no value follows.
            return UserMicGameInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserMicGameInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable number is written as a flag int, followed by the value only when the flag is
        // 1. Strings go through writeString, which records null itself.
        if (gameMicMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gameMicMode)
        }
        out.writeString(gameId)
        if (gameUid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(gameUid)
        }
        if (userGameStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userGameStatus)
        }
        out.writeString(micGameInfoStr)
    }
}
