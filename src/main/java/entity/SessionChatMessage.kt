package entity

/**
 * A message of conversation [sessionId] as this device keeps it.
 */
data class SessionChatMessage(
    val sessionId: String,
    val messageId: Long,
    val seq: Long,
    val time: Long,
    val body: String,
    val sender: Long
)
