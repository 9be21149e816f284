/*
 * Chooses the ViewModel factory: the owner's own default factory when the owner offers one,
 * otherwise the fragment's default factory.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WeldaDexFragmentSpecialInlinedViewModelsDefaultClosure5(
    internal val fragment: Fragment,
    internal val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        // For example, an owner that is only a ViewModelStoreOwner fails the cast, so the
        // fragment's factory is used.
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
