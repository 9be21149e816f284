/*
 * Chooses a view model factory: the owner's default factory when ownerDelegate resolves to an
 * owner that has one, and otherwise the fragment's own default factory. For example, a plain
 * ViewModelStoreOwner falls back to the fragment.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class EldeViaRoomFragmentSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory by {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
