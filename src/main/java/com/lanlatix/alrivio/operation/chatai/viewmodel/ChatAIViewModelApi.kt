package com.lanlatix.alrivio.operation.chatai.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2

/**
 * Whether the AI chat is open to the current user, for the entries that lead to it.
 */
interface ChatAIViewModelApi {
    /** Asks again and answers whether the AI chat is open. */
    fun checkChatAIOpen(): LiveData<Boolean>

    /** The last known answer, updated by each check. */
    fun getChatAIOpen(): LiveData<Boolean>

    /** Turns the user's AI chat on or off. */
    fun switchEnable(enable: Boolean): LiveData<Result2<Boolean>>
}
