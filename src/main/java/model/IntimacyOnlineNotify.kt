package model

import app.couple.CoupleUserInfo as CoupleInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Push INTIMACY_ONLINE_NOTIFY: the self user's intimate [userInfo] came online, in room [roomId]
 * when not 0; [intimacyType] is a CoupleType value.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IntimacyOnlineNotify(
    @SerializedName("userInfo") val userInfo: CoupleInfo,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("type") val intimacyType: Int,
)
