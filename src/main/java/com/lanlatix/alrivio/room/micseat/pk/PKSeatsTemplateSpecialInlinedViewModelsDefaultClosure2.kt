/*
 * Reads the ViewModelStore from the lazy owner delegate, which builds the owner on first use.
 */
package com.lanlatix.alrivio.room.micseat.pk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PKSeatsTemplateSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
