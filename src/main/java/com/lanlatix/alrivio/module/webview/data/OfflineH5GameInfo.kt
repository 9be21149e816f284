/*
 * Carries an offline H5 game package's download address and game type through a Parcel, writing
 * and reading both fields by hand.
 */
package com.lanlatix.alrivio.module.webview.data

import android.os.Parcel
import android.os.Parcelable

data class OfflineH5GameInfo(
    /** 离线包地址 */
    val downloadUrl: String?,
    /** 游戏类型 */
    val gameType: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the string first and then the int, so this write order must match; a
     * null downloadUrl comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadUrl)
        out.writeInt(gameType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineH5GameInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OfflineH5GameInfo> {
        override fun createFromParcel(parcel: Parcel): OfflineH5GameInfo {
            return OfflineH5GameInfo(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<OfflineH5GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
