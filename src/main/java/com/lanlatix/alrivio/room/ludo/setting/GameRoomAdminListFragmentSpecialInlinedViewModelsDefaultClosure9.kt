/*
 * Chooses the CreationExtras for creating a view model, in this order: the optional producer's
 * extras, then the owner's default extras, then CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure9(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val tempVar = this.extrasProducer
        // If the producer is absent or it returns null, control falls through to the owner-based
        // defaults.
        if (tempVar != null) {
            val hasDefaultVMCreationExtras = tempVar.invoke()
            if ((hasDefaultVMCreationExtras != null)) {
                return hasDefaultVMCreationExtras
            }
        }
        val tempVar2 = this.ownerDelegate.value
        val hasDefaultVMCreationExtras = (if ((tempVar2 is HasDefaultViewModelProviderFactory)) tempVar2 else null)
        // When the owner lacks HasDefaultViewModelProviderFactory the result is
        // CreationExtras.Empty, so callers never receive null.
        return hasDefaultVMCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
