package messagestore

import entity.SessionChatMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the messages pulled and sent in this process, by conversation and message id.
 */
class MessageStore {
    private val sessions = ConcurrentHashMap<String, ConcurrentHashMap<Long, SessionChatMessage>>()

    fun addMessages(messages: List<SessionChatMessage>) {
        messages.forEach {
            sessions.getOrPut(it.sessionId) { ConcurrentHashMap() }[it.messageId] = it
        }
    }

    /**
     * The kept messages of [sessionId] with ids from [startId] down to [endId], oldest first, at most 20 (the
     * newest of them).
     */
    fun queryMessages(sessionId: String, startId: Long, endId: Long): List<SessionChatMessage> {
        val messages = sessions[sessionId]?.values ?: return emptyList()
        return messages.filter { it.messageId in endId..startId }.sortedBy { it.messageId }.takeLast(20)
    }
}
