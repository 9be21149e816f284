/*
 * Gson model holding a Float read from bless_time, with a shared defaultRate of 1.1 in its
 * companion object.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleMarryBlessingConfig(
  @SerializedName("bless_time")
  var blessTime: Float,
) {
  companion object {
    val defaultRate: Double = 1.1
  }
}
