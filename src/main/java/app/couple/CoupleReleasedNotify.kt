/*
 * Gson model of a notice carrying a couple user's info and an intimacy type, read from userInfo
 * and type.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleReleasedNotify(
  @SerializedName("userInfo")
  var coupleUserInfo: CoupleUserInfo,
  @SerializedName("type")
  var coupleType: Int,
)
