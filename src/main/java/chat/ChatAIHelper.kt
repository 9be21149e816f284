package chat

/**
 * Knows the AI account (uid 998) that answers in its own conversation.
 */
object ChatAIHelper {
    fun isChatAI(uid: Long): Boolean = uid == 998L
}
