package message

import com.google.gson.annotations.SerializedName

/**
 * A member entered the room.
 */
class ChatTextContent(
    @SerializedName("userLevel")
    val level: Long,
    @SerializedName("userNick")
    val nickname: String,
    @SerializedName("userImgUrl")
    val avatar: String,
    @SerializedName("uid")
    val uid: Long
) : MessageContent() {
    /**
     * Whether the greeting under the entry was used; local only.
     */
    @Transient
    private var used = false

    val isUsed: Boolean
        get() = used

    fun useFlag(used: Boolean) {
        this.used = used
    }

    override fun toString(): String = "ChatTextContent(uid=$uid, nickname='$nickname')"
}
