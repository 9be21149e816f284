/*
 * Carries one player's entry in a game listing, with fee order, id, avatar url and path, name and
 * rank, mapped from JSON with Gson and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel share one fixed order of string, long, string, string, int
 * and string, and a change to either must be made to both.
 */
package com.lanlatix.alrivio.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayersInfo(
        @SerializedName("feeOrder")
        val feeOrder: String,
        @SerializedName("playerId")
        val playerId: Long,
        @SerializedName("playerAvatarUrl")
        var playerAvatarUrl: String,
        @SerializedName("playerName")
        val playerName: String,
        @SerializedName("rank")
        val rank: Int,
        @SerializedName("playerAvatarPath")
        var playerAvatarPath: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feeOrder)
        parcel.writeLong(playerId)
        parcel.writeString(playerAvatarUrl)
        parcel.writeString(playerName)
        parcel.writeInt(rank)
        parcel.writeString(playerAvatarPath)
    }

    class Creator : android.os.Parcelable.Creator<com.lanlatix.alrivio.data.GamePlayersInfo> {
        override fun createFromParcel(parcel: Parcel): com.lanlatix.alrivio.data.GamePlayersInfo {
            // Each string read is asserted non-null with !!, so a null in any string slot throws
            // NullPointerException while reading.
            return com.lanlatix.alrivio.data.GamePlayersInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<com.lanlatix.alrivio.data.GamePlayersInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayersInfo> = Creator()
    }
}
