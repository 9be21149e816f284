/*
 * Supplies the factory for the session-detail view model, returning a new MessageViewModelFactory
 * on each call.
 */
package com.lanlatix.alrivio.message.ai

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory

internal object ChatAISessionDetailDialogSessionDetailViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MessageViewModelFactory()
    }
}
