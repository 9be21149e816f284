/*
 * Acts as a view model factory producer, returning a new MessageViewModelFactory instance each
 * time it is invoked.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory

internal object SessionDetailActivityMessageViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = MessageViewModelFactory()
}
