/*
 * Picks a ViewModelProvider.Factory, preferring the lazily resolved owner's default factory over
 * the captured fragment's own default factory.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory>
{
    /**
     * Reading ownerDelegate.value forces the lazy owner on the first call; an owner that is not
     * HasDefaultViewModelProviderFactory falls through to the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory


}
