/*
 * Wraps a room id, a game id and the list of player result rows, read from JSON where the list is
 * keyed playerInfoList, and makes them Parcelable. writeToParcel hands each row to
 * EldeViaResultData.writeToParcel and createFromParcel rebuilds each row through
 * EldeViaResultData.CREATOR, so both classes' layouts share one parcel and must stay in step.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaResultNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("playerInfoList")
    val resultList: List<EldeViaResultData>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is stored as a count followed by each entry's own fields, with no per-item type
     * tag. The reader must use the EldeViaResultData creator in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeString(gameId)
        out.writeInt(resultList.size)
        resultList.forEach { it.writeToParcel(out, flags) }
    }

    override fun toString(): String {
        return "EldeViaResultNotify(roomId=$roomId, gameId=$gameId, resultList=$resultList)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EldeViaResultNotify> = object : Parcelable.Creator<EldeViaResultNotify> {

            // Mirrors writeToParcel; gameId uses !!, so a null written for it throws here.
            override fun createFromParcel(parcel: Parcel): EldeViaResultNotify {
                val roomId = parcel.readLong()
                val gameId = parcel.readString()!!
                // An empty list was written as 0, so repeat runs zero times and an empty list
                // comes back.
                val listSize = parcel.readInt()
                val list = ArrayList<EldeViaResultData>(listSize).apply {
                    repeat(listSize) {
                        // Each call consumes one row's eleven fields, leaving the parcel at the
                        // start of the next row.
                        add(EldeViaResultData.CREATOR.createFromParcel(parcel))
                    }
                }
                return EldeViaResultNotify(
                    roomId,
                    gameId,
                    list,
                )
            }

            override fun newArray(size: Int): Array<EldeViaResultNotify?> {
                return arrayOfNulls(size)
            }
        }
    }
}
