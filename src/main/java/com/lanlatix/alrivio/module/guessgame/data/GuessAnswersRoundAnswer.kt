/*
 * Adds a show flag to an inherited answer. Equality, hashing and the parcel form all use show
 * alone, so the inherited index, score and content are neither compared nor parceled, and a
 * parceled copy comes back with their defaults.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessAnswersRoundAnswer(
    @SerializedName("show")
    var show: Boolean
) : GuessAnswer() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuessAnswersRoundAnswer) return false

        return show == other.show
    }

    override fun hashCode(): Int {
        return if (show) 1 else 0
    }

    override fun toString(): String {
        return "GuessAnswersRoundAnswer(score=$score, show=$show ${super.toString()})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int, and createFromParcel reads exactly one, which keeps the answer list in
        // GuessAnswersRoundData's parcel aligned.
        out.writeInt(if (show) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GuessAnswersRoundAnswer> {
        override fun createFromParcel(parcel: Parcel): GuessAnswersRoundAnswer {
            return GuessAnswersRoundAnswer(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GuessAnswersRoundAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
