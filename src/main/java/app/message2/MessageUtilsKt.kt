/*
 * Equality and classification helpers for session data. They compare session and reward info field
 * by field, and they tell official sessions and the system sender apart from normal chats.
 */
package app.message2

fun CommonMessageData.isSameSessionInfo(other: CommonMessageData): Boolean {
    return id == other.id
            && receiver == other.receiver
            && messageType == other.messageType
            && title == other.title
            && content == other.content
            && clickAction == other.clickAction
            && createTime == other.createTime
            && status == other.status
}

fun UnreadActivityRewardInfo.isSameRewardInfo(other: UnreadActivityRewardInfo): Boolean {
    return unreadCount == other.unreadCount
            && lastRewardTime == other.lastRewardTime
            && activityName == other.activityName
}

fun isSystemSenderId(senderId: Long): Boolean {
    return senderId == 998L
}

fun isOfficialSession(sessionId: String): Boolean {
    return sessionId == "official_im_v2"
            || sessionId == "official_im"
}

/**
 * True only when neither check applies. For example, session "official_im" with sender 5 gives
 * false, as does any session with sender 998.
 */
fun isNormalMessage(sessionId: String, senderId: Long): Boolean {
    return !isOfficialSession(sessionId) && !isSystemSenderId(senderId)
}
