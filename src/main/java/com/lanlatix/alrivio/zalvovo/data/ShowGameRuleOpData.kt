/*
 * A GameToNativeOpData subtype with no fields. Its parcel form is one placeholder int 1, which
 * createFromParcel reads and discards before returning a new instance.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 获取游戏帮助
 */
class ShowGameRuleOpData : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowGameRuleOpData> = ShowGameRuleOpDataCreator()
    }

    class ShowGameRuleOpDataCreator : Parcelable.Creator<ShowGameRuleOpData> {
        override fun createFromParcel(`in`: Parcel): ShowGameRuleOpData {
            // Consuming exactly one int keeps the parcel position aligned for any data written
            // after this object.
            `in`.readInt()
            return ShowGameRuleOpData()
        }

        override fun newArray(size: Int): Array<ShowGameRuleOpData?> {
            return arrayOfNulls(size)
        }
    }
}
