/*
 * Reads the ViewModelStore from the lazily resolved owner; the first call triggers that owner's
 * resolution.
 */
package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WeldaDexFragmentSpecialInlinedViewModelsDefaultClosure3(
    internal val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
