/*
 * Supplies the factory used to create view models, preferring the lazily resolved owner's default
 * factory and otherwise taking the fragment's.
 */
package com.lanlatix.alrivio.message

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory, falling back to the fragment's one.
 */
class MessageFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value resolves the owner on first call; an owner lacking
     * HasDefaultViewModelProviderFactory becomes null here.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
