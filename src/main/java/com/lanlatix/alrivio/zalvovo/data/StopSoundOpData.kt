/*
 * Carries the name of one sound, which Gson takes from the JSON key "sound_name". As a data class,
 * its equality and hash come from soundName alone. Its parcel form is that single string.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 停止/关闭指定name的音乐
 * @param soundName sound name
 */
data class StopSoundOpData(
    @SerializedName("sound_name")
    val soundName: String
) : GameToNativeOpData() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(soundName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopSoundOpData> = StopSoundOpDataCreator()
    }

    class StopSoundOpDataCreator : Parcelable.Creator<StopSoundOpData> {
        /**
         * The !! throws if the parcel holds a null string; writeToParcel always writes the
         * non-null soundName, so a round trip succeeds.
         */
        override fun createFromParcel(`in`: Parcel) =
            StopSoundOpData(
                soundName = `in`.readString()!!
            )

        override fun newArray(size: Int): Array<StopSoundOpData?> {
            return arrayOfNulls(size)
        }
    }

}
