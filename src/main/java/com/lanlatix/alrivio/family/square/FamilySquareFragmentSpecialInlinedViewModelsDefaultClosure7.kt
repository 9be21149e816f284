/*
 * Yields the ViewModelStore of a lazily obtained owner.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Accessing value runs the Lazy initializer once; later calls return the store of that
        // cached owner.
        return ownerDelegate.value.viewModelStore
    }
}
