/*
 * Picks the view-model factory, using the owner's own default factory when it has one and the
 * captured fragment's default factory otherwise.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner, and an owner that is not
        // HasDefaultViewModelProviderFactory falls back to the fragment.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
