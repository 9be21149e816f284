/*
 * Describes one wish gift: its id, image and lit status. It is read from JSON by Gson and written
 * field by field, so another parcel can embed it inline.
 */
package com.lanlatix.alrivio.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BriroNix(
    @SerializedName("giftId") val giftId: Long,  // 礼物 id
    @SerializedName("img") val img: String, // 礼物图片
    @SerializedName("status") val status: Int // 0: 该礼物未愿望点亮 1:礼物已愿望点亮
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (long, then string, then int) must match the order in which
     * createFromParcel reads the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.giftId)
        dest.writeString(this.img)
        dest.writeInt(this.status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BriroNix> = object : Parcelable.Creator<BriroNix> {
            override fun createFromParcel(parcel: Parcel): BriroNix {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order; a null image string throws.
                return BriroNix(parcel.readLong(), parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<BriroNix?> {
                return arrayOfNulls(size)
            }
        }
    }
}
