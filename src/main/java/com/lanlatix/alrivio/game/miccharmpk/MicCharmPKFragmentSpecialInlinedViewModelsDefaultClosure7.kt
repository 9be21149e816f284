/*
 * Function object that yields the view-model store of a lazily resolved owner, resolving that
 * owner on its first call.
 */
package com.lanlatix.alrivio.game.miccharmpk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MicCharmPKFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
