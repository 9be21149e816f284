/*
 * Supplies CreationExtras for ViewModel creation, and touches the Lazy owner only when no
 * extrasProducer is given.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class FollowRoomListFragmentSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Three fallbacks apply in order. A non-null extrasProducer wins outright. Otherwise an
        // owner implementing HasDefaultViewModelProviderFactory supplies its defaults. Otherwise
        // the result is CreationExtras.Empty, so it is never null.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
