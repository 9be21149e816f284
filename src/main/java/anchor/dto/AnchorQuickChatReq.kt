/*
 * Request that sends one text content to a list of user ids in a single quick-chat call.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
/**
 * seqId defaults to the epoch milliseconds at construction, so requests built in the same
 * millisecond share an id unless one is passed explicitly.
 */
data class AnchorQuickChatReq(
    @SerializedName("seqId")
    val seqId:Long = System.currentTimeMillis(),
    @SerializedName("uids")
    val uids:List<Long>,
    @SerializedName("content")
    val content:String
)
