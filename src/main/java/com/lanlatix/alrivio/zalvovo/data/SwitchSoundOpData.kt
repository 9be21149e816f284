/*
 * A GameToNativeOpData subtype without fields. Its parcel form is a single int 1, written on send
 * and read then dropped by the creator, which returns a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 音效开关
 */
class SwitchSoundOpData : GameToNativeOpData() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchSoundOpData> = SwitchSoundOpDataCreator()
    }

    class SwitchSoundOpDataCreator : Parcelable.Creator<SwitchSoundOpData> {
        override fun createFromParcel(`in`: Parcel): SwitchSoundOpData {
            // The int is read only to move past it, so the position matches what writeToParcel
            // produced.
            `in`.readInt()
            return SwitchSoundOpData()
        }

        override fun newArray(size: Int): Array<SwitchSoundOpData?> {
            return arrayOfNulls(size)
        }
    }
}
