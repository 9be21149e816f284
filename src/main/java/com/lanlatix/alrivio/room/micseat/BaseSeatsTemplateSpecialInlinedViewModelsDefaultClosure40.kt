/*
 * Returns the factory for a view model lookup, taken from the owner when it implements
 * HasDefaultViewModelProviderFactory and otherwise from the fragment.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure40(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The first read of ownerDelegate.value triggers the lazy owner's creation; subsequent
        // invokes see that same owner and make the same choice.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }
}
