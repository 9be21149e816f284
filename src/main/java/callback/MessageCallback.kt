package callback

import chat.SessionInfo

/**
 * Hears the message manager: a conversation got new messages, the total unread count changed.
 */
interface MessageCallback {
    fun onNewMessage(sessionInfo: SessionInfo) {}

    fun onTotalUnreadChanged(unreadCount: Int) {}
}
