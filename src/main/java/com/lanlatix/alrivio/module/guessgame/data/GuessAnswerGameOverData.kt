/*
 * Holds the end-of-game result for the guessing game: a tie flag, the players' info, the game id
 * and the finish time. isDraw reports the tie flag, and isWin decides from player ranks.
 * writeToParcel and createFromParcel use the same field order: tie as an int, the player count,
 * each player, gameId, then finishTime, so both sides must change together.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 猜答案，结算数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessAnswerGameOverData(
    @SerializedName("isTie")
    val tie: Boolean,
    @SerializedName("players")
    val players: List<GamePlayerInfo>,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("finishTime")
    val finishTime: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 是否平局
     */
    fun isDraw(): Boolean {
        return tie
    }

    /**
     * 是否赢家
     */
    fun isWin(uid: Long): Boolean {
        var myRank = 0
        var bestRank = 0
        // bestRank ends as the largest rank number among all players, not the smallest.
        players.forEach {
            bestRank = bestRank.coerceAtLeast(it.rank)
            if (it.playerId == uid) {
                myRank = it.rank
            }
        }
        if (myRank == 0) {
            // 没找到自己
            return true
        }
        // A player wins when its rank is below that maximum. With ranks 1, 2 and 3, rank 1 gives 1
        // < 3, so true, and rank 3 gives false. If every player shares rank 2, nobody wins.
        return myRank < bestRank
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (tie) 1 else 0)
        out.writeInt(players.size)
        players.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(gameId)
        out.writeLong(finishTime)
    }

    companion object CREATOR : Parcelable.Creator<GuessAnswerGameOverData> {
        override fun createFromParcel(parcel: Parcel): GuessAnswerGameOverData {
            // Reads back in exactly the order writeToParcel wrote, and the player count decides
            // how many GamePlayerInfo records are consumed.
            val tie = parcel.readInt() != 0
            val playersCount = parcel.readInt()
            val players = (0 until playersCount).map {
                GamePlayerInfo.CREATOR.createFromParcel(parcel)
            }
            val gameId = parcel.readString()!!
            val finishTime = parcel.readLong()

            return GuessAnswerGameOverData(tie, players, gameId, finishTime)
        }

        override fun newArray(size: Int): Array<GuessAnswerGameOverData?> {
            return arrayOfNulls(size)
        }
    }
}
