package anchormessage

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 被举报消息: messageType is an AnchorBeReportedMessageType code, anchorType an AnchorType code
 * of the receiver, uid the contact to talk to.
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class AnchorBeReportedMessage(
    @SerializedName("messageType") var messageType: Int,
    @SerializedName("anchorType") var anchorType: Long,
    @SerializedName("uid") var uid: Long,
)
