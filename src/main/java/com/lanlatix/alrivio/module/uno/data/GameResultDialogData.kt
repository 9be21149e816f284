/*
 * Carries the end-of-game dialog payload: whether the game is over and each player's result, on
 * top of the GameRoomInfo base whose id toString shows. It parcels as isOver, then a player count,
 * then each GamePlayerResult written by that class's own writeToParcel, and the creator reads them
 * back in that exact order.
 */
package com.lanlatix.alrivio.module.uno.data

import android.os.Parcel
import android.os.Parcelable
import app.zalvovo.dto.GameRoomInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: List<GamePlayerResult>
) : GameRoomInfo(), Parcelable {

    /**
     * Only an isOver value of 1 means the game is over.
     */
    fun isOverFlag() = isOver == 1

    override fun toString(): String {
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isOver)
        dest.writeInt(plays.size)
        plays.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameResultDialogData> =
            object : Parcelable.Creator<GameResultDialogData> {
                override fun createFromParcel(source: Parcel): GameResultDialogData {
                    val isOver = source.readInt()
                    val size = source.readInt()
                    val plays = ArrayList<GamePlayerResult>(size)
                    // Reads exactly the count written before the list; with zero players the loop
                    // does nothing and the list stays empty.
                    repeat(size) {
                        plays += GamePlayerResult.CREATOR.createFromParcel(source)
                    }
                    return GameResultDialogData(isOver, plays)
                }

                override fun newArray(size: Int): Array<out GameResultDialogData?> = arrayOfNulls(size)
            }
    }
}
