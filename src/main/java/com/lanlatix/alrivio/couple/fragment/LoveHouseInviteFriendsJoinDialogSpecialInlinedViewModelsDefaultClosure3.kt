/*
 * Supplies the CreationExtras for a lazily created ViewModel. It uses the producer's result when
 * both the producer and that result are non-null, and otherwise reads the lazy owner for its
 * default extras.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseInviteFriendsJoinDialogSpecialInlinedViewModelsDefaultClosure3(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        // A missing producer and a producer that returns null are handled the same way, and only
        // in that case is ownerDelegate.value resolved.
        if (function0 != null) {
            val invoke = function0.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        // Fall back to the owner's default extras, or empty extras if it has none.
        val value = this.ownerDelegate.value
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
