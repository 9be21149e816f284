/*
 * Returns the ViewModelStore belonging to a lazily resolved owner.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first read of value triggers the Lazy's initializer; subsequent invocations reuse
        // the resolved owner.
        return ownerDelegate.value.viewModelStore
    }
}
