/*
 * Returns the ViewModelStore of an owner that is resolved lazily.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure12(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the Lazy on the first call; later calls reuse that same owner.
        return ownerDelegate.value.viewModelStore
    }
}
