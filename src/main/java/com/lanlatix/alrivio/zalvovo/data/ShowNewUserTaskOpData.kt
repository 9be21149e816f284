/*
 * A field-less GameToNativeOpData subtype. It still writes one int 1 to its parcel, and the
 * creator skips that int and builds a fresh instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * newUser弹窗
 */
class ShowNewUserTaskOpData : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The value itself is never checked on reading; only the fact that one int sits here
        // matters.
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowNewUserTaskOpData> = ShowNewUserTaskOpDataCreator()
    }

    class ShowNewUserTaskOpDataCreator : Parcelable.Creator<ShowNewUserTaskOpData> {
        override fun createFromParcel(`in`: Parcel): ShowNewUserTaskOpData {
            `in`.readInt()
            return ShowNewUserTaskOpData()
        }

        override fun newArray(size: Int): Array<ShowNewUserTaskOpData?> {
            return arrayOfNulls(size)
        }
    }
}
