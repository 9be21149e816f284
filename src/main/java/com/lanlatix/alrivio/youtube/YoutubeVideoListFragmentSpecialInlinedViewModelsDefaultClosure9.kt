/*
 * Supplies the ViewModel factory on demand: it resolves the lazy owner on the first call, uses
 * that owner's default factory if it has one, and otherwise uses the fragment's own default
 * factory.
 */
package com.lanlatix.alrivio.youtube

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class YoutubeVideoListFragmentSpecialInlinedViewModelsDefaultClosure9(val fragment: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
