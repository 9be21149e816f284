package message

import emotionproto.EmotionEvent

/**
 * An emotion sent in the room, shown in the chat; added locally from the emotion push, never sent.
 */
class EmotionMessageContent(
    val emotion: EmotionEvent
) : MessageContent() {
    /**
     * Set on the sender's own copy, which plays its effect without waiting for the broadcast.
     */
    @Transient
    var isLocal: Boolean? = null

    override fun toString(): String = "EmotionMessageContent(emotion=$emotion, isLocal=$isLocal)"
}
