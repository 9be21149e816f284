/*
 * Carries the game-result dialog payload: whether the game is over and each player's result. It
 * extends GameRoomInfo, which lets LudoDialogParser store it as dialog data. It parcels itself by
 * writing isOver, the player count, then each GamePlayerResult inline; createFromParcel reads them
 * back in that same order.
 */
package com.lanlatix.alrivio.module.newludo.data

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
) : GameRoomInfo(), Parcelable {
    /**
     * True only when isOver equals 1.
     */
    fun isOver(): Boolean = isOver == 1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameResultDialogData> = object :
            Parcelable.Creator<GameResultDialogData> {
            override fun createFromParcel(parcel: Parcel): GameResultDialogData {
                return GameResultDialogData(
                    isOver = parcel.readInt(),
                    plays = parcel.readInt().let { size ->
                        ArrayList<GamePlayerResult>(size).apply {
                            repeat(size) {
                                // Each player is read by GamePlayerResult's own creator, which
                                // consumes exactly the fields its writeToParcel wrote, so the
                                // parcel stays aligned for the next player.
                                add(GamePlayerResult.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<GameResultDialogData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        // id is inherited from GameRoomInfo.
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isOver)
        parcel.writeInt(plays.size)
        plays.forEach { it.writeToParcel(parcel, flags) }
    }
}
