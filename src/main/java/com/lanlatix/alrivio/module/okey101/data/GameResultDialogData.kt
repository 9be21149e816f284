/*
 * Carries the game result dialog payload: whether the game ended normally and each player's
 * result. It extends GameRoomInfo, whose id toString prints.
 */
package com.lanlatix.alrivio.module.okey101.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.zalvovo.dto.GameRoomInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
    /**游戏是否正常结束 1：正常结束，0：游戏终止*/
    @SerializedName("is_over") val isOver: Int,
    /**玩家游戏结果*/
    @SerializedName("plays") val plays: List<GamePlayerResult>
) : GameRoomInfo(), Parcelable {

    /**
     * Function form of the flag: true only for 1, while 0 (game terminated) or any other value
     * gives false.
     */
    fun isOver(): Boolean {
        return isOver == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isOver)
        // The count goes before the players so createFromParcel knows how many entries to read;
        // for example, isOver=1 with two players writes 1, 2, then two player blocks.
        parcel.writeInt(plays.size)
        plays.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    companion object CREATOR : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val isOver = parcel.readInt()
            val size = parcel.readInt()
            val plays = ArrayList<GamePlayerResult>(size)
            // Each read consumes one player block in the order writeToParcel wrote them.
            repeat(size) {
                plays.add(GamePlayerResult.createFromParcel(parcel))
            }
            // Only isOver and plays pass through the parcel; writeToParcel does not write the id
            // from GameRoomInfo.
            return GameResultDialogData(isOver, plays)
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> {
            return arrayOfNulls(size)
        }
    }

}
