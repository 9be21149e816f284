/*
 * Yields the view-model store of the lazily resolved owner.
 */
package com.lanlatix.alrivio.message.ai

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ChatAISessionDetailDialogSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading ownerDelegate.value forces the owner to be produced on the first call; later
        // calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
