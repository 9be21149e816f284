/*
 * Carries a download URL and a game type between Android components by writing both to a Parcel,
 * with CREATOR rebuilding instances from it.
 */
package com.lanlatix.alrivio.webview.data

import android.os.Parcel
import android.os.Parcelable

data class OfflineH5GameInfo(
    val downloadUrl: String?,
    val gameType: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineH5GameInfo> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downloadUrl)
        out.writeInt(gameType)
    }

    class ParcelCreator : Parcelable.Creator<OfflineH5GameInfo> {
        /**
         * Reads in writeToParcel's order, string then int; reordering either side would read the
         * fields wrongly.
         */
        override fun createFromParcel(parcel: Parcel) = OfflineH5GameInfo(
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<OfflineH5GameInfo?> = arrayOfNulls(size)
    }

}
