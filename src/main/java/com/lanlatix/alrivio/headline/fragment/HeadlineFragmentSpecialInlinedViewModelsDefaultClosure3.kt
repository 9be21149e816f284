/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call resolves the owner and
 * later calls reuse it.
 */
package com.lanlatix.alrivio.headline.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HeadlineFragmentSpecialInlinedViewModelsDefaultClosure3(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
