/*
 * Chat message content of type MY_ACTIVITY that wraps one party activity status, stored by Gson
 * under the key activityStatusInfo. Equality, hashing and toString all come from that one wrapped
 * object.
 */
package chat.content

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class MyActivityMsgContent(
    @SerializedName("activityStatusInfo")
    val activityStatusInfo: PartyActivityStatusInfo
) : ChatContent(MessageType.MY_ACTIVITY) {
    override fun hasContent(): Boolean {
        // An activityId of 0 counts as empty, so such a message reports no content.
        return activityStatusInfo.activityId != 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyActivityMsgContent) return false

        if (activityStatusInfo != other.activityStatusInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return activityStatusInfo.hashCode()
    }

    override fun toString(): String {
        return "MyActivityMsgContent(activityStatusInfo:$activityStatusInfo) ${super.toString()}"
    }
}
