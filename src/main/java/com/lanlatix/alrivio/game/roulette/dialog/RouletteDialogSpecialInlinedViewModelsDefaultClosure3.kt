/*
 * Returns the ViewModelStore of the lazily resolved owner; the first read of ownerDelegate.value
 * is what creates that owner.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
