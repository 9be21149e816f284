/*
 * Gson model of an invitation notice, reading the inviting user's info from userInfo and the
 * invitation kind from type.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleInviteNotify(
  // 邀请人
  @SerializedName("userInfo")
  var inviterUserInfo: CoupleUserInfo,
  // 邀请类型
  @SerializedName("type")
  var coupleType: Int,
)
