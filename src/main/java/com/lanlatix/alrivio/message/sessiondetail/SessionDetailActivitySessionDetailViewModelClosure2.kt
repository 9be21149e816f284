/*
 * Serves as a ViewModelProvider.Factory producer, returning a new MessageViewModelFactory instance
 * on every invocation.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory

internal object SessionDetailActivitySessionDetailViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = MessageViewModelFactory()
}
