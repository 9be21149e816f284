package com.lanlatix.alrivio.operation.buynewuserreward.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * packageId	int	商品包ID
 * issueToPackage	int	是否发放礼物到包裹
 * rewardResourceId	long	资源ID
 * rewardResourceName	String	资源名称
 * rewardResourceType	int	资源类型
 * rewardResourceUrl	String	配图地址
 * rewardNum	int	资源数量
 * rewardDuration	int	资源时效
 * rewardEffectTime	long	资源生效时间
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class BuyNewUserRewardConfig(
    @SerializedName("issueToPackage") val issueToPackage: Int,
    @SerializedName("packageId") val packageId: Int,
    @SerializedName("rewardDuration") val rewardDuration: Int,
    @SerializedName("rewardEffectTime") val rewardEffectTime: Long,
    @SerializedName("rewardNum") val rewardNum: Int,
    @SerializedName("rewardResourceId") val rewardResourceId: Long,
    @SerializedName("rewardResourceName") val rewardResourceName: String,
    @SerializedName("rewardResourceType") val rewardResourceType: Int,
    @SerializedName("rewardResourceUrl") val rewardResourceUrl: String,
) : Parcelable
