/*
 * Request carrying one local session info, with seqId defaulting to 0.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PullOfficialSessionReq constructor(
   @SerializedName("localSessionInfo")
   private val localSessionInfo: LocalSessionInfo,
   @SerializedName("seqId")
   private val seqId: Long = 0
)
