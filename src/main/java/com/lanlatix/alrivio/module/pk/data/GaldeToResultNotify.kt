/*
 * Holds the result of a PK game, read from JSON by Gson and passed between Android components as a
 * Parcelable. The writeToParcel and createFromParcel methods must handle the same fields in the
 * same order. If one side changes, every later field is read from the wrong bytes. Only
 * winningTeam can be null, so it is the only field sent with extra framing.
 */
package com.lanlatix.alrivio.module.pk.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GaldeToResultNotify(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("owner")
    val owner: Long,
    @SerializedName("ownerTeam")
    val ownerTeam: Int,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("blueScore")
    val blueScore: Int,
    @SerializedName("redScore")
    val redScore: Int,
    @SerializedName("mvp")
    val mvp: Long,
    @SerializedName("winningTeamUids")
    @GsonNullable
    val winningTeam: List<Long>?,
    @SerializedName("pkResult")
    val pkResult: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeLong(owner)
        out.writeInt(ownerTeam)
        out.writeLong(roomId)
        out.writeInt(status)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeInt(blueScore)
        out.writeInt(redScore)
        out.writeLong(mvp)
        // A null list is written as a single 0 flag. A non-null list, even an empty one, is
        // written as 1, then its size, then each id. For example, [7, 9] is written as 1, 2, 7, 9.
        if (winningTeam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(winningTeam!!.size)
            winningTeam!!.forEach { out.writeLong(it) }
        }
        out.writeInt(pkResult)
    }

    companion object CREATOR : Parcelable.Creator<GaldeToResultNotify> {

        override fun createFromParcel(input: Parcel): GaldeToResultNotify {
            // gameId is always written non-null, so the !! only fails if the parcel layout does
            // not match.
            val gameId = input.readString()!!
            val owner = input.readLong()
            val ownerTeam = input.readInt()
            val roomId = input.readLong()
            val status = input.readInt()
            val startTime = input.readLong()
            val endTime = input.readLong()
            val blueScore = input.readInt()
            val redScore = input.readInt()
            val mvp = input.readLong()
            // This reads the flag written above. A 0 gives back null. Otherwise it reads the size
            // and then exactly that many longs.
            val winningTeam = if (input.readInt() == 0) {
                null
            } else {
                val size = input.readInt()
                MutableList(size) { input.readLong() }
            }
            val pkResult = input.readInt()
            return GaldeToResultNotify(gameId, owner, ownerTeam, roomId, status, startTime, endTime, blueScore, redScore, mvp, winningTeam, pkResult)
        }

        override fun newArray(size: Int): Array<GaldeToResultNotify?> = arrayOfNulls(size)
    }
}
