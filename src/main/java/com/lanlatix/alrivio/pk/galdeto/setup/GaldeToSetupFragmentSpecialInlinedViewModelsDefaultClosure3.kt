/*
 * Returns the ViewModelStore of an owner held in a Lazy, so the owner is resolved on the first
 * invoke and not at construction.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class GaldeToSetupFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
