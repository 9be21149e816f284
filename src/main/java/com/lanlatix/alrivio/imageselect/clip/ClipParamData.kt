/*
 * Carries crop settings to the crop screen as a Parcelable: the crop frame's horizontal padding in
 * dp, the expected width-to-height ratio, and whether high-quality output is wanted. writeToParcel
 * and ClipParamCreator must agree on field order: int, then double, then int.
 */
package com.lanlatix.alrivio.imageselect.clip

import android.os.Parcel
import android.os.Parcelable

data class ClipParamData(
    // 剪裁框水平padding，单位 dp
    val clipViewHorizontalPaddingDp: Int = 0,
    // 预期剪裁图片宽高比
    val clipWidthHeightRatio: Double = 1.0,
    // 是否需要输出高画质的图片
    val useHighQuality: Boolean
) : Parcelable  {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clipViewHorizontalPaddingDp)
        out.writeDouble(clipWidthHeightRatio)
        // The Boolean is stored as 1 or 0; on read, any nonzero int becomes true.
        out.writeInt(if (useHighQuality) 1 else 0)
    }

    class ClipParamCreator : Parcelable.Creator<ClipParamData> {
        override fun createFromParcel(parcel: Parcel): ClipParamData {
            return ClipParamData(parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ClipParamData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipParamData> = ClipParamCreator()
    }
}
