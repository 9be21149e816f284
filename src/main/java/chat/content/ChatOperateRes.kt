/*
 * Response for an in-room operation, read through ExtReflectiveTypeAdapterFactory. Only
 * micAdminEnabled can be set from outside, so the other values come from deserialization.
 * Equality, hashCode and toString cover roomId, textSwitchStatus, isUserMute, textSwitchValue and
 * isOfficialRoom but leave out micAdminEnabled and adminPrivilege, so two responses that differ
 * only in those two compare equal.
 */
package chat.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间内操作回调
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ChatOperateRes {

    @Must
    @SerializedName("roomId")
    private var roomId: Long = 0L

    /**
     * textSwitchStatus is private with no getter, so it is seen only through equals, hashCode and
     * toString, where it is printed as roomOpen.
     */
    @SerializedName("textSwitchStatus")
    private var textSwitchStatus = false

    @SerializedName("textMuteStatus")
    var isUserMute = false
        private set

    @SerializedName("textSwitchValue")
    var textSwitchValue = 0
        private set

    /**
     * Whether the room may limit chat to users on the mic and admins.
     */
    @SerializedName("micAdminEnabled")
    var micAdminEnabled = false

    @SerializedName("adminPrivilege")
    var adminPrivilege = false
        private set

    @SerializedName("officialRoom")
    var isOfficialRoom = false
        private set

    override fun toString(): String {
        return "ChatOperateRes(roomId=$roomId, roomOpen=$textSwitchStatus, userMute=$isUserMute, textSwitchValue=$textSwitchValue, officialRoom=$isOfficialRoom)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatOperateRes) return false

        if (roomId != other.roomId) return false
        if (textSwitchStatus != other.textSwitchStatus) return false
        if (isUserMute != other.isUserMute) return false
        if (textSwitchValue != other.textSwitchValue) return false
        if (isOfficialRoom != other.isOfficialRoom) return false

        return true
    }

    /**
     * Booleans count as 1 or 0 in the 31-based fold.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + (if (textSwitchStatus) 1 else 0)
        result = 31 * result + (if (isUserMute) 1 else 0)
        result = 31 * result + textSwitchValue
        result = 31 * result + (if (isOfficialRoom) 1 else 0)
        return result
    }
}
