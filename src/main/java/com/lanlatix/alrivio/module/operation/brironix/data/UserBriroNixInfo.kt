package com.lanlatix.alrivio.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户许愿信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBriroNixInfo(
    @SerializedName("status") var status: Int, // 状态. 0:未参与 1:已参与
    @SerializedName("giftWishes") val giftWishes: List<BriroNix> // 愿望礼物列表
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.status)
        dest.writeInt(this.giftWishes.size)
        this.giftWishes.forEach {
            // Each wish writes its own fields directly, so the reader must use BriroNix.CREATOR in
            // the same order.
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBriroNixInfo> = object : Parcelable.Creator<UserBriroNixInfo> {
            // Mirrors writeToParcel: status, then the count, then that many BriroNix records
            // written inline without a type marker.
            override fun createFromParcel(parcel: Parcel): UserBriroNixInfo {
                val status = parcel.readInt()
                val size = parcel.readInt()
                // The count comes straight from the parcel; zero yields an empty list. For
                // example, a size of 2 reads two BriroNix records in a row.
                val giftWishes = ArrayList<BriroNix>(size)
                repeat(size){
                    giftWishes.add(BriroNix.CREATOR.createFromParcel(parcel))
                }
                return UserBriroNixInfo(status, giftWishes)
            }

            override fun newArray(size: Int): Array<UserBriroNixInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
