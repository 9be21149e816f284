/*
 * Chooses the ViewModelProvider.Factory for a view model request, preferring the resolved owner's
 * default factory and falling back to the fragment's default factory.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class WeddingRoomSeatsTemplateSpecialInlinedViewModelsDefaultClosure4(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The safe cast gives null for owners that do not implement
        // HasDefaultViewModelProviderFactory, which sends control to the fragment fallback.
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        var defaultViewModelProviderFactory: ViewModelProvider.Factory? =
            hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        // For example, a plain ViewModelStoreOwner with no default factory ends up using
        // fragment.defaultViewModelProviderFactory.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
        }
        return defaultViewModelProviderFactory
    }
}
