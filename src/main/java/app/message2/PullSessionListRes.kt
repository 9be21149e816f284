/*
 * Response listing session items under the localSessionInfo key, parsed through the adapter
 * factory named in @JsonAdapter.
 */
package app.message2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PullSessionListRes constructor(
   @SerializedName("localSessionInfo")
   val localSessionInfo: List<SessionItemData>,
   @SerializedName("seqId")
   private val seqId: Long = 0
)
