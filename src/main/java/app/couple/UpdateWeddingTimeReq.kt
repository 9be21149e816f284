/*
 * Request body carrying a wedding time, serialized under the weddingTime key.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class UpdateWeddingTimeReq(
  @SerializedName("weddingTime")
  val weddingTime: Long
)
