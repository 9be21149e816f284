package chat

/**
 * Tells conversations apart by their ids.
 */
object SessionUtils {
    /**
     * The AI conversation (998) shows tips in the list.
     */
    fun isTipSession(sessionId: Long): Boolean = sessionId == 998L

    /**
     * A conversation of two accounts has the id "smallerUid_largerUid"; any other id is a group's.
     */
    fun isGroupSession(sessionId: String): Boolean = sessionId.split("_").size != 2

    /**
     * Whether the stored conversation [dbSessionId] is the one with the account [uid].
     */
    fun isSameSession(dbSessionId: String, uid: Long): Boolean = dbSessionId.split("_").contains(uid.toString())
}
