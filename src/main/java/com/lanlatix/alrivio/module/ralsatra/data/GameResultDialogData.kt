/*
 * Holds a game result, an integer over flag plus a list of per-player results, that is read from
 * JSON through Gson field names and passed between Android components as a Parcelable.
 * writeToParcel and ParcelCreator must stay in step: first the flag, then the player count, then
 * each player in list order. Any change to one side has to be mirrored on the other.
 */
package com.lanlatix.alrivio.module.ralsatra.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.zalvovo.dto.GameRoomInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: List<GamePlayerResult>
): GameRoomInfo(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isOver)
        out.writeInt(plays.size)
        plays.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * Only 1 counts as over. A value of 0, or any other value such as 2, gives false.
     */
    fun isOver(): Boolean {
        return isOver == 1
    }

    override fun toString(): String {
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    class ParcelCreator : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val isOver = parcel.readInt()
            val playCount = parcel.readInt()
            // The count read first sizes the list. For example, 3 means exactly three player
            // records are read from the parcel next.
            val plays = ArrayList<GamePlayerResult>(playCount)
            repeat(playCount) {
                plays.add(GamePlayerResult.CREATOR.createFromParcel(parcel))
            }
            return GameResultDialogData(isOver, plays)
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameResultDialogData> = ParcelCreator()
    }

}
