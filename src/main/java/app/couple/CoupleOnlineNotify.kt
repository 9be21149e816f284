/*
 * Gson model of a notice carrying a couple user's info and a room id, read from userInfo and
 * roomId.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleOnlineNotify(
  @SerializedName("userInfo")
  var coupleUserInfo: CoupleUserInfo,
  @SerializedName("roomId")
  var roomId:Long
)
