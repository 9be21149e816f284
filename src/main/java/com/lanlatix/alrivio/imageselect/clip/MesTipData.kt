/*
 * A Parcelable pair of a show flag and an optional MesType.
 */
package com.lanlatix.alrivio.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

data class MesTipData(
    val isShow: Boolean = false,
    val showMes: MesType? = null
):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isShow) 1 else 0)
        // A 0 or 1 marker comes before the name so that null can be told apart on read. For
        // example, RoomCover writes 1 and then "RoomCover", while null writes only 0.
        if (showMes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(showMes.name)
        }
    }
    class MesTipCreator: Parcelable.Creator<MesTipData> {
        override fun createFromParcel(parcel: Parcel): MesTipData {
            val isShow = parcel.readInt() != 0
            // valueOf throws IllegalArgumentException if the string matches no MesType constant,
            // so names must stay in step on both sides.
            val mesType = if (parcel.readInt() == 0) null else MesType.valueOf(parcel.readString()!!)
            return MesTipData(isShow, mesType)
        }

        override fun newArray(size: Int): Array<MesTipData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesTipData> = MesTipCreator()
    }
}
