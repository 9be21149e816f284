/*
 * Chooses the view model factory: the lazily resolved owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory, so the result is never null.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LoveHouseNoCoupleFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory?
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner.defaultViewModelProviderFactory
        } else {
            factory = null
        }
        // An owner without HasDefaultViewModelProviderFactory falls back to the fragment passed
        // in, not to the owner.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
