/*
 * Resolves the CreationExtras used when a ViewModel is created, consulting its sources in a fixed
 * priority order.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * extrasProducer may be absent or may return null, and either case falls through; ownerDelegate is
 * forced only then, so a non-null explicit result never touches the owner.
 */
class OnMicApplicationDialogSpecialInlinedViewModelsDefaultClosure3(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Explicit extras first, then the owner's defaults, else empty extras.
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
