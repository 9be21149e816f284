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

    /**
     * Whether the effect has played to its end once.
     */
    @Transient
    var effectPlayed: Boolean = false
        private set

    fun markEffectPlayed(played: Boolean) {
        effectPlayed = played
    }

    override fun toString(): String = "EmotionMessageContent(emotion=$emotion, isLocal=$isLocal)"
}
