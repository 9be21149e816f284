package chat

/**
 * A conversation as this device keeps it: the server's [sessionId], the other account [userId], the seq range
 * pulled so far and the latest message.
 */
data class SessionInfo(
    val sessionId: String,
    val userId: Long,
    val startSeq: Long,
    val endSeq: Long,
    val lastMessage: String = "",
    val lastMsgId: Long = 0L,
    val lastMsgSeq: Long = 0L
)
