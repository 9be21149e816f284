/*
 * Payload of a play-sound operation. Gson fills it from "sound_name", "sound_type" and "loop", and
 * it can be passed through an Android Parcel.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaySoundOpData(
    @SerializedName("sound_name")
    val soundName: String,
    @SerializedName("sound_type")
    val soundType: Int,
    @SerializedName("loop")
    val loop: Int
) : GameToNativeOpData(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: the string first, then soundType, then loop.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(soundName)
        out.writeInt(soundType)
        out.writeInt(loop)
    }

    companion object CREATOR : Parcelable.Creator<PlaySoundOpData> {
        /**
         * The !! throws if the parcel holds a null string in place of soundName.
         */
        override fun createFromParcel(parcel: Parcel): PlaySoundOpData {
            return PlaySoundOpData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlaySoundOpData?> {
            return arrayOfNulls(size)
        }
    }
}
