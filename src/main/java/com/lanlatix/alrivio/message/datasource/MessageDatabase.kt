package com.lanlatix.alrivio.message.datasource

import messagestore.MessageStore

/**
 * Holds the one message store of the process.
 */
class MessageDatabase private constructor() {
    private val messageStore = MessageStore()

    fun getMessageDao(): MessageStore = messageStore

    companion object {
        private val database by lazy { MessageDatabase() }

        fun getInstance(): MessageDatabase = database
    }
}
