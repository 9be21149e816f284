package com.lanlatix.alrivio.message.ai

import android.view.View
import databinding.DialogChatAiSessionDetailBinding

/**
 * Binds the sheet's root view to its view binding.
 */
internal object ChatAISessionDetailDialogBindingClosure2 : (View) -> DialogChatAiSessionDetailBinding {
    override fun invoke(view: View): DialogChatAiSessionDetailBinding {
        return DialogChatAiSessionDetailBinding.bind(view)
    }
}
