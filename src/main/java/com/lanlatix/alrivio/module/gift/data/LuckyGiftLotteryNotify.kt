/*
 * Holds a lucky gift lottery result that is parsed from JSON by Gson and passed between components
 * as a Parcelable. writeToParcel writes the nested user and gift first and then the three ints.
 * createFromParcel reads them back in the same order, so the two methods must change together.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class's adapter through ExtReflectiveTypeAdapterFactory.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class LuckyGiftLotteryNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio")
    val lotteryRatio: Int,
    @SerializedName("lotteryCoins")
    val lotteryCoins: Int,
    @SerializedName("showPlace")
    val showPlace: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LuckyGiftLotteryNotify> {
        override fun createFromParcel(parcel: Parcel): LuckyGiftLotteryNotify {
            // The nested objects are read with no null marker, so writeToParcel must always write
            // both of them.
            return LuckyGiftLotteryNotify(
                UserInfo.CREATOR.createFromParcel(parcel),
                GiftInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LuckyGiftLotteryNotify?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        userInfo.writeToParcel(out, flags)
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
    }
}
