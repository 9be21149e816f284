/*
 * Holds one daily sign-in reward that Gson parses from JSON and Android passes as a Parcelable.
 * The six serialized fields come from the server, while bigSurprise and today are local flags that
 * default to false. areContentsTheSame compares all eight, so a change to either local flag also
 * counts as different content. rewardDesc and isSignIn turn the raw codes into display text and
 * signed state.
 */
package com.lanlatix.alrivio.operation.signinreward.data

import android.os.Parcelable
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.operation.export.R
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class DailySignInRewardsInfo(
    @Must @SerializedName("rewardId") val rewardId: Long,
    @Must @SerializedName("dayType") val dayType: Int,
    @Must @SerializedName("rewardType") val rewardType: Int,
    @Must @SerializedName("rewardValue") val rewardValue: Int,
    @Must @SerializedName("url") val url: String,
    @Must @SerializedName("status") val status: Int,
    var bigSurprise: Boolean = false,
    var today: Boolean = false
): Parcelable {
    /** 比较内容是否相同 */
    fun areContentsTheSame(newItem: DailySignInRewardsInfo): Boolean {
        // Lists all eight constructor properties, so the result agrees with the data-class equals.
        return rewardId == newItem.rewardId
                && dayType == newItem.dayType
                && rewardType == newItem.rewardType
                && rewardValue == newItem.rewardValue
                && url == newItem.url
                && status == newItem.status
                && bigSurprise == newItem.bigSurprise
                && today == newItem.today
    }

    val rewardDesc: String
        get() = if (rewardType == RewardType.GOODS.type) {
            // Goods store a duration in seconds, for example 172800 becomes 172800000 ms before
            // the conversion to days. The 1000L keeps the product a Long, since an Int would
            // overflow above 2147483 seconds.
            ResourceUtils.getString(R.string.operation_days, DateFormatter.millisToDays(rewardValue * 1000L))
        } else {
            // Gold, experience and any unknown type code show the raw number.
            rewardValue.toString()
        }

    /**
     * Any status other than 1, including unknown codes, counts as not signed in.
     */
    val isSignIn: Boolean
        get() = status == SignInStatus.SIGNED_IN.status
}
