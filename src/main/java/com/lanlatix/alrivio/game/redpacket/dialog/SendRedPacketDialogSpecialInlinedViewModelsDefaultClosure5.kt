/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner: the owner's
 * default factory if it has one, otherwise the fragment's own.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class SendRedPacketDialogSpecialInlinedViewModelsDefaultClosure5(

    private val thisViewModels: Fragment,

    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>

) : Function0<ViewModelProvider.Factory> {

  public override operator fun invoke(): ViewModelProvider.Factory {

    // Reading the lazy value resolves the owner here; the safe cast gives null for owners that
    // don't implement HasDefaultViewModelProviderFactory.
    val owner = this.ownerDelegate.value as? HasDefaultViewModelProviderFactory

    // Falls back to the fragment's own factory when the owner provides none.
    return owner?.defaultViewModelProviderFactory

        ?: this.thisViewModels.defaultViewModelProviderFactory

  }

}
