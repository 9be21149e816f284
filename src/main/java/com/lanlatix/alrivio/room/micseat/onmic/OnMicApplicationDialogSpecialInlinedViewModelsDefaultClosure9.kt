/*
 * Decides which ViewModelProvider.Factory builds a ViewModel stored in the owner that
 * ownerDelegate resolves.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * The owner is resolved on each invoke; if it lacks HasDefaultViewModelProviderFactory, the
 * captured fragment's default factory is used, so that fragment must stay valid while factories
 * are requested.
 */
class OnMicApplicationDialogSpecialInlinedViewModelsDefaultClosure9(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    // The owner's default factory, falling back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
