package com.lanlatix.alrivio.operation.chatai.viewmodel

import androidx.lifecycle.LiveData

/**
 * Whether the AI chat is open to the current user, for the entries that lead to it.
 */
interface ChatAIViewModelApi {
    /** Asks again and answers whether the AI chat is open. */
    fun checkChatAIOpen(): LiveData<Boolean>

    /** The last known answer, updated by each check. */
    fun getChatAIOpen(): LiveData<Boolean>
}
