/*
 * Bundles a UserInfo, a GiftInfo and three integers (lotteryRatio, lotteryCoins, showPlace) for a
 * lucky-gift notice. Gson reads it from JSON through ExtReflectiveTypeAdapterFactory, and it is
 * parcelled as the user, then the gift, then the three ints. CREATOR must read the fields in
 * exactly that order.
 */
package com.lanlatix.alrivio.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 幸运礼物中奖通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    val showPlace: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the class name, so readParcelable can recreate the UserInfo with
        // this class's loader.
        out.writeParcelable(userInfo, flags)
        // GiftInfo is written inline without a class name, so it must be read back through
        // GiftInfo.CREATOR, not readParcelable.
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LuckyGiftLotteryNotify> {
            override fun createFromParcel(parcel: Parcel): LuckyGiftLotteryNotify {
                return LuckyGiftLotteryNotify(
                    parcel.readParcelable<UserInfo>(LuckyGiftLotteryNotify::class.java.classLoader)!!,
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
    }
}
