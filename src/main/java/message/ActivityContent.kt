package message

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

/**
 * A room activity's line in the chat.
 */
class ActivityContent(
    @SerializedName("activityStatusInfo")
    val activityStatusInfo: PartyActivityStatusInfo
) : MessageContent()
