/*
 * Request carrying a list of local session infos, with seqId defaulting to 0.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PullSessionListReq constructor(
   @SerializedName("localSessionInfo")
   private val localSessionInfo: List<LocalSessionInfo>,
   @SerializedName("seqId")
   private val seqId: Long = 0
)
