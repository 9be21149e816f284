/*
 * Holds a finished game's result, read from JSON as a tie flag plus an ordered player list, and
 * passes it between Android components as a Parcelable. Parceling writes the flag, the player
 * count and each player in turn, and the creator reads them back in that same order.
 */
package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.account.AccountModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrainStormGameOver(
    @SerializedName("isTie")
    val tie: Boolean,
    @SerializedName("players")
    val players : List<GamePlayerInfo>
) : Parcelable {

    /**
     * Not written to the parcel, so a copy restored by CREATOR has its default value again.
     */
    var gameId: String = ""

    /**
     * True only when the first player in the list has the current account's uid, so the list's
     * order matters.
     */
    fun isWin(): Boolean {
        return players.getOrNull(0)?.playerId == AccountModule.getUid()
    }

    fun isDraw(): Boolean {
        return tie
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (tie) 1 else 0)
        parcel.writeInt(players.size)
        players.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrainStormGameOver> {
        override fun createFromParcel(parcel: Parcel): BrainStormGameOver {
            return BrainStormGameOver(
                tie = parcel.readInt() != 0,
                players = MutableList(parcel.readInt()) {
                    GamePlayerInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<BrainStormGameOver?> {
            return arrayOfNulls(size)
        }
    }
}
