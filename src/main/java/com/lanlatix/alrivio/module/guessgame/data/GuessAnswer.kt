/*
 * Holds one answer's index, score and content map, read from JSON by their serialized names. Its
 * parcel form carries none of these fields: a single int is written and read back, and a fresh
 * default instance is returned.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class GuessAnswer() : Parcelable {
    @SerializedName("index")
    var index: Int = 0
        private set
    @SerializedName("score")
    var score: Int = 0
    @SerializedName("content")
    var content: Map<String, String> = HashMap()

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "index=$index, content=$content, score=$score"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR: Parcelable.Creator<GuessAnswer> {
        override fun createFromParcel(parcel: Parcel): GuessAnswer {
            // Consumes the int that writeToParcel wrote, so the parcel position stays aligned for
            // whatever is read next.
            parcel.readInt()
            return GuessAnswer()
        }

        override fun newArray(size: Int): Array<out GuessAnswer?> = arrayOfNulls(size)
    }
}
