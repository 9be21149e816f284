/*
 * Picks the ViewModelProvider.Factory used to build a view model, as a no-argument function,
 * preferring the lazily resolved owner's default factory over the fragment's.
 */
package com.lanlatix.alrivio.game.luckyNumber.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model factory: the owner's default factory if it has one, else the fragment's.
 */
class SettingLuckyNumberDialogSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is read on every call. The extras closure, by contrast, skips the owner
        // when its producer returns non-null extras.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }
}
