/*
 * Resolves the CreationExtras used to build a view model, as a no-argument function: it asks the
 * optional producer first, then falls back to the lazily resolved owner.
 */
package com.lanlatix.alrivio.game.luckyNumber.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the creation extras: the producer's result if any, else the owner's defaults, else empty extras.
 */
class SettingLuckyNumberDialogSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Because of the elvis operator, a producer that is absent or returns null falls through
        // to the owner. The owner's lazy value is only read in that case.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }
    }
}
