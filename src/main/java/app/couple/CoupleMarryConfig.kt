/*
 * Gson model holding a single Long read from the expireTime key.
 */
package app.couple

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleMarryConfig(
  @SerializedName("expireTime")
  var expireTime: Long,
)
