package chat

/**
 * The tip at the end of the AI conversation [uid] (id -1000) while the AI has not answered.
 */
class HintItem(uid: Long) : MessageItem(-1000L, -1000L, System.currentTimeMillis(), "", uid)
