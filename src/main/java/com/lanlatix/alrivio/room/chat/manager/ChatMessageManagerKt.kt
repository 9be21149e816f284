/*
 * Creates one ChatMessageManager on first access; later calls return that same instance.
 */
package com.lanlatix.alrivio.room.chat.manager

@JvmField
val chatMessageManagerLazy: Lazy<ChatMessageManager> = lazy { ChatMessageManager() }

fun getChatMessageManager(): ChatMessageManager {
    return chatMessageManagerLazy.value
}
