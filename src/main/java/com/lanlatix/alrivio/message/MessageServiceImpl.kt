package com.lanlatix.alrivio.message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import chat.repository.ChatRepository
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.module.message.IMessageService
import com.lanlatix.alrivio.module.message.MessageModule

/**
 * The message feature behind MessageModule: the chat-match view model, from which the room list's
 * chat-match entrance counts the matches left today, and the message view model, whose refresh sets
 * the message dot and which answers the Me tab's customer service. What it does not implement answers
 * as the module's fallback.
 */
internal class MessageServiceImpl : IMessageService by MessageModule.createService() {

    override fun getChatMatchViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2 =
        ViewModelProvider(owner)[ChatMatchViewModel::class.java]

    override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatRepository =
        ViewModelProvider(owner)[MessageViewModel::class.java]

    override val service: IMessageService
        get() = this
}
