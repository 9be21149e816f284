/*
 * Payload for an ENTER_NOTIFICATION message describing a user entering: level, nickname, avatar
 * URLs, uid, VIP level and several flags. Only userNick, uid and isShowNewTag are readable from
 * outside. The rest are private and reach callers only through equals and hashCode, which cover
 * all nine constructor fields.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class EnterNotificationMsgContent(
    @SerializedName("userLevel")
    private val userLevel: Long,
    @SerializedName("userNick")
    val userNick: String,
    @SerializedName("userImgUrl")
    private val userImgUrl: String,
    @SerializedName("avatarDynamicUrl")
    private val avatarDynamicUrl: String? = "",
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userVipLevel")
    private val userVipLevel: Long = 0,
    @SerializedName("showNewTag")
    val isShowNewTag: Boolean = false,
    @SerializedName("highPotential")
    private val isHighPotential: Boolean = false,
    @SerializedName("currencySeller")
    private val isCurrencySeller: Boolean = false
) : ChatContent(MessageType.ENTER_NOTIFICATION) {

    /**
     * isHighlighted is local mutable state: it has no SerializedName and is left out of equals,
     * hashCode and toString, so toggling it never changes equality or the hash.
     */
    var isHighlighted = false

    /**
     * A nick made only of whitespace, such as a single space, still counts as content, since only
     * length zero is rejected.
     */
    override fun hasContent(): Boolean = userNick.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnterNotificationMsgContent) return false

        if (userLevel != other.userLevel) return false
        if (userNick != other.userNick) return false
        if (userImgUrl != other.userImgUrl) return false
        if (avatarDynamicUrl != other.avatarDynamicUrl) return false
        if (uid != other.uid) return false
        if (userVipLevel != other.userVipLevel) return false
        if (isShowNewTag != other.isShowNewTag) return false
        if (isHighPotential != other.isHighPotential) return false
        if (isCurrencySeller != other.isCurrencySeller) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userLevel.hashCode()
        result = 31 * result + userNick.hashCode()
        result = 31 * result + userImgUrl.hashCode()
        // avatarDynamicUrl is the one nullable field, so a null value hashes as 0.
        result = 31 * result + (avatarDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + uid.hashCode()
        result = 31 * result + userVipLevel.hashCode()
        result = 31 * result + (if (isShowNewTag) 1 else 0)
        result = 31 * result + (if (isHighPotential) 1 else 0)
        result = 31 * result + (if (isCurrencySeller) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EnterNotificationMsgContent(name='$userNick') ${super.toString()}"
    }
}
