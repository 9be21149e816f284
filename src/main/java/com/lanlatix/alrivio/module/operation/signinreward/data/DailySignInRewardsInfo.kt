/*
 * Carries one day's sign-in reward, read from JSON under the serialized names shown and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, with the two booleans stored as 1 or 0 ints. isSignIn and getRewardDesc
 * read status and rewardType through the SignInStatus and RewardType enums of this package, and
 * areContentsTheSame compares all eight fields.
 */
package com.lanlatix.alrivio.module.operation.signinreward.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.alrivio.R
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class's adapter from the named factory rather than its default reflective one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DailySignInRewardsInfo(
    //任务id
    @Must
    @SerializedName("rewardId")
    val rewardId: Long,

    //第几天的任务
    @Must
    @SerializedName("dayType")
    val dayType: Int,

    //奖励类型，1-金币 2-经验 3-物品
    @Must
    @SerializedName("rewardType")
    val rewardType: Int,

    //奖励值，针对不同奖励类型
    @Must
    @SerializedName("rewardValue")
    val rewardValue: Int,


    //奖励类型为物品时的图片路径
    @Must
    @SerializedName("url")
    val url: String,


    //0-未签到 1-已签到
    @Must
    @SerializedName("status")
    val status: Int,


    //是否是大惊喜，默认false
    var bigSurprise:Boolean = false,
    //是否是今天，默认false
    var today:Boolean = false
): Parcelable {

    companion object CREATOR : Parcelable.Creator<DailySignInRewardsInfo> {
        override fun createFromParcel(parcel: Parcel): DailySignInRewardsInfo {
            // Reads values in exactly the order writeToParcel wrote them; any mismatch shifts
            // every later field.
            return DailySignInRewardsInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DailySignInRewardsInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when status is 1; any other value counts as not signed in.
     */
    fun isSignIn() = status == SignInStatus.SIGNED_IN.status

    /**
     * For goods rewards, rewardValue is taken as seconds. Multiplying by 1000L gives milliseconds
     * as a Long, so 3,000,000 seconds becomes 3,000,000,000 ms without Int overflow. That value is
     * then turned into a day count for the operation_days string. Any other reward type shows the
     * raw number.
     */
    fun getRewardDesc(): String {
        when (rewardType) {
            RewardType.GOODS.type -> return ResourceUtil.getString(R.string.operation_days,DateTimeUtil.millisToDaysCeil(rewardValue * 1000L))
            else -> return "$rewardValue"
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(rewardId)
            writeInt(dayType)
            writeInt(rewardType)
            writeInt(rewardValue)
            writeString(url)
            writeInt(status)
            writeInt(if (bigSurprise) 1 else 0)
            writeInt(if (today) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field, checking the same eight constructor properties the data class
     * equals already compares.
     */
    fun areContentsTheSame(newItem: DailySignInRewardsInfo): Boolean {
        return this.rewardId == newItem.rewardId &&
                this.dayType == newItem.dayType &&
                this.rewardType == newItem.rewardType &&
                this.rewardValue == newItem.rewardValue &&
                this.url == newItem.url &&
                this.status == newItem.status &&
                this.bigSurprise == newItem.bigSurprise &&
                this.today == newItem.today
    }
}
