package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 开始游戏
 */
class StartGameOpData : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    /**
     * Stateless op; writes int 1 only so the parcel entry carries a value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartGameOpData> = StartGameOpDataCreator()
    }

    class StartGameOpDataCreator : Parcelable.Creator<StartGameOpData> {
        override fun createFromParcel(`in`: Parcel): StartGameOpData {
            // Reads back the placeholder int so the parcel offset matches what was written.
            `in`.readInt()
            return StartGameOpData()
        }

        override fun newArray(size: Int): Array<StartGameOpData?> {
            return arrayOfNulls(size)
        }
    }
}
