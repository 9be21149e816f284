/*
 * Picks the CreationExtras for creating a view model, in this order: extras from the optional
 * producer, then the store owner's default extras, then CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val tempVar = this.extrasProducer
        // A null producer and a producer that returns null both skip to the owner-based fallback
        // below.
        if (tempVar != null) {
            val hasDefaultVMCreationExtras = tempVar.invoke()
            if ((hasDefaultVMCreationExtras != null)) {
                return hasDefaultVMCreationExtras
            }
        }
        val tempVar2 = this.ownerDelegate.value
        val hasDefaultVMCreationExtras = (if ((tempVar2 is HasDefaultViewModelProviderFactory)) tempVar2 else null)
        // An owner that does not implement HasDefaultViewModelProviderFactory yields
        // CreationExtras.Empty, so the result is never null.
        return hasDefaultVMCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
