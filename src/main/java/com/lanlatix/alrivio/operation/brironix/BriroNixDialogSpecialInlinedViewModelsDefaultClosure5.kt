/*
 * Returns the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner, and resolves
 * the owner again on each call.
 */
package com.lanlatix.alrivio.operation.brironix

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class BriroNixDialogSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value forces the lazy owner. An owner that does not implement
     * HasDefaultViewModelProviderFactory gets the fragment's factory instead.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, fall back to the fragment's
        val factoryPromise = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

        return factoryPromise
    }
}
