/*
 * Gson-mapped daily sign-in response stating whether the user has signed in, whether sign-in is
 * shown, and the list of reward entries.
 */
package app.signin.model

import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class,
)
data class DailySignInRewardsRes(
    // isSignIn 是否已签到
    @SerializedName("isSignIn")
    @Must
    var isSignIn: Boolean,

    // 是否显示签到
    @SerializedName("isShow")
    @Must
    var isShow: Boolean,

    // 签到列表
    @SerializedName("rewardsInfoList")
    @Must
    var rewardsInfoList: ArrayList<DailySignInRewardsInfo>,
)
