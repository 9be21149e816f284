/*
 * Supplies the ViewModelProvider.Factory, preferring the owner's default factory and falling back
 * to that of thisViewModels.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure8(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The fallback applies both when the owner lacks a default factory and when it reports null.
     */
    public override operator fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value.let({ it -> it as? HasDefaultViewModelProviderFactory })?.defaultViewModelProviderFactory)
        ?: thisViewModels.defaultViewModelProviderFactory;

}
