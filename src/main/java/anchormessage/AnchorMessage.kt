package anchormessage

import anchor.dto.AnchorRemovedMessage
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 主播重要消息 (ANCHOR_MESSAGE_NOTIFY). messageType is an AnchorMessageType code and
 * templateMessage an AnchorMessageTemplateType code; the body that fits the type is set, the
 * others are null.
 */
@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class AnchorMessage(
    @Must @SerializedName("messageId") var messageId: Long,
    @Must @SerializedName("messageType") var messageType: Int,
    @SerializedName("templateType") var templateMessage: Int = 0,
    @GsonNullable @SerializedName("anchorInfo") var anchorInfo: AnchorRemovedMessage? = null,
    @GsonNullable @SerializedName("beReportedInfo") var beReportedInfo: AnchorBeReportedMessage? = null,
    @GsonNullable @SerializedName("template") var template: AnchorMessageTemplate? = null,
    @GsonNullable @SerializedName("anchorInviteMessage") var anchorInviteMessage: AnchorInviteMessage? = null,
    @GsonNullable @SerializedName("content") var content: String? = null,
)
