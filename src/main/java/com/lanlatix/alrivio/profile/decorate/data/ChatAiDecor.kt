package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's chat AI switch: whether the chat AI entrance is on for them.
 */
data class ChatAiDecor(val enabled: Boolean) : DecorItem(DecorType.CHAT_AI_ENTRY) {
    fun isEnabled(): Boolean = enabled
}
