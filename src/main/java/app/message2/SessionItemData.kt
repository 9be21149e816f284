/*
 * Holds one chat session as read from JSON (id, participant uids, two read offsets and the latest
 * message) and derives display values from it: partner uid, latest time, unread count and the
 * official, system and AI flags. The ItemDiffer overrides compare two entries, isNewerThan decides
 * whether one copy of a session supersedes another, and toSessionKey reduces it to its id plus
 * read offsets. sessionType and userInfo are assigned after construction and are not part of
 * equals, hashCode or toString.
 */
package app.message2

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class SessionItemData(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("uids")
    var uids: List<Long>,
    @SerializedName("sessionMessageReadOffset")
    val sessionMessageReadOffset: Long,
    @SerializedName("sessionOfficial1V1ReadOffset")
    val sessionOfficial1V1ReadOffset: Long,
    @GsonNullable
    @SerializedName("latestSessionMessageInfo")
    val latestSessionMessageInfo: MessageContent? = null,
    @Expose(deserialize = false, serialize = false)
    var hidden: Boolean = false
) : ItemDiffer() {

    /**
     * Not a constructor field, so it stays 0 unless set after parsing; isSystemSession reads it
     * and equality ignores it.
     */
    var sessionType: Long = 0L
    /**
     * Null until assigned; ignored by equals and hashCode, so two sessions differing only here
     * compare equal.
     */
    var userInfo: UserInfo? = null

    /**
     * True when any one of the three values is larger, not all of them; e.g. equal message times
     * but a read offset of 5 against 4 returns true even if the other offset is lower.
     */
    fun isNewerThan(session: SessionItemData): Boolean {
        return latestMessageTime > session.latestMessageTime
                || sessionMessageReadOffset > session.sessionMessageReadOffset
                || sessionOfficial1V1ReadOffset > session.sessionOfficial1V1ReadOffset
    }

    /**
     * Needs the same id, equal read offsets and latest messages that are either both null or
     * isSameMessage; a non-session item makes other null, and sessionId, a non-null String, then
     * never equals null, so the result is false.
     */
    override fun areItemsTheSame(newItem: ItemDiffer): Boolean {
        val other = newItem as? SessionItemData
        return sessionId ==other?.sessionId
                && sessionMessageReadOffset == other.sessionMessageReadOffset
                && sessionOfficial1V1ReadOffset == other.sessionOfficial1V1ReadOffset
                && (latestSessionMessageInfo == null && other.latestSessionMessageInfo == null
                || latestSessionMessageInfo?.isSameMessage(other.latestSessionMessageInfo) == true)

    }

    /**
     * Compares only sessionId, so entries whose offsets or latest message differ still count as
     * matching here.
     */
    override fun areContentsTheSame(newItem: ItemDiffer): Boolean {
        val other = newItem as? SessionItemData
        return sessionId == other?.sessionId
    }

    val isOfficial: Boolean
        get() = isOfficialSession(sessionId)

    /**
     * The other account of the conversation; a conversation with oneself has only the own uid.
     */
    val userId: Long
        get() = uids.firstOrNull { it != ProfileManager.getMyUid() } ?: uids.firstOrNull() ?: 0L

    // uid 998 is the chat AI's account
    val isChatAi: Boolean
        get() = userId == 998L

    /**
     * A session with no latest message reports time 0, which sorts it as oldest in isNewerThan.
     */
    val latestMessageTime: Long
        get() = latestSessionMessageInfo?.messageTime ?: 0

    val unreadCount: Int
        get() {
            // Unread count is the latest message id minus the read offset, clamped at zero; e.g.
            // id 10 and offset 7 give 3, and for an official session an official id of 5 against
            // offset 6 adds 0, leaving 3.
            var result = ((latestSessionMessageInfo?.messageId ?: 0) - sessionMessageReadOffset).toInt()
            if (result < 0) result = 0
            if (isOfficial) {
                var result2 = ((latestSessionMessageInfo?.official1V1MessageId ?: 0) - sessionOfficial1V1ReadOffset).toInt()
                if (result2 < 0) result2 = 0
                result += result2
            }
            return result
        }

    // session type 998 marks the system message session
    val isSystemSession: Boolean
        get() = sessionType == 998L

    /**
     * Covers exactly the six constructor fields, matching hashCode below, so equal objects hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionItemData) return false

        if (sessionId != other.sessionId) return false
        if (uids != other.uids) return false
        if (sessionMessageReadOffset != other.sessionMessageReadOffset) return false
        if (sessionOfficial1V1ReadOffset != other.sessionOfficial1V1ReadOffset) return false
        if (latestSessionMessageInfo != other.latestSessionMessageInfo) return false
        if (hidden != other.hidden) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + uids.hashCode()
        result = 31 * result + sessionMessageReadOffset.hashCode()
        result = 31 * result + sessionOfficial1V1ReadOffset.hashCode()
        result = 31 * result + (latestSessionMessageInfo?.hashCode() ?: 0)
        result = 31 * result + (if (hidden) 1 else 0)
        return result
    }

    /**
     * Keeps only the id and both read offsets, dropping uids, the latest message and hidden.
     */
    fun toSessionKey(): LocalSessionInfo {
        return LocalSessionInfo(sessionId, sessionMessageReadOffset, sessionOfficial1V1ReadOffset)
    }

    override fun toString(): String {
        return "SessionListItemData(sessionId=$sessionId, uids=$uids, " +
                "sessionMessageReadOffset=$sessionMessageReadOffset, " +
                "sessionOfficial1V1ReadOffset=$sessionOfficial1V1ReadOffset, " +
                "latestSessionMessageInfo=$latestSessionMessageInfo, hidden=$hidden)"
    }
}
