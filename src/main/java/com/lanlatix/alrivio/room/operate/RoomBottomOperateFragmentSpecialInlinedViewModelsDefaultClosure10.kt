/*
 * Chooses the ViewModelProvider.Factory for building a view model: the default factory of the
 * lazily resolved owner when that owner offers one, otherwise the held fragment's own default
 * factory.
 */
package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure10(
    val fragment : Fragment,
    val ownerDelegate : Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        var factory: ViewModelProvider.Factory? = null
        // Reading value forces the lazy owner to resolve on the first invoke, not when this object
        // is constructed; later reads reuse that owner.
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory leaves factory null,
        // so the fragment's factory below is used.
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner.defaultViewModelProviderFactory
        }
        // Falls back to the fragment's own factory when the owner has none
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
