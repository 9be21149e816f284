/*
 * Width and height pair that can be passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable

data class VideoSize(val width:Int,val height:Int):Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoSize> {
        override fun createFromParcel(parcel: Parcel): VideoSize {
            // Reads width and then height, matching the write order, so swapping either side would
            // swap the dimensions.
            return VideoSize(parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoSize?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }
}
