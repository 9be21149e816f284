/*
 * Resolves creation extras, with caller-provided extras taking precedence over any defaults from
 * the owner.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure19(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras>
{
    /**
     * Example: extrasProducer null and owner a HasDefaultViewModelProviderFactory gives its
     * defaultViewModelCreationExtras; a plain ViewModelStoreOwner instead gives
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty


}
