/*
 * Produces creation extras: a non-null result from the explicit producer is used first, then the
 * resolved owner's default extras when it has them, and finally CreationExtras.Empty.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseNoCoupleFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null result from the producer is treated the same as having no producer.
        return extrasProducer?.invoke() ?: run {
            val extras: CreationExtras?
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                extras = owner.defaultViewModelCreationExtras
            } else {
                extras = null
            }
            extras ?: CreationExtras.Empty
        }
    }
}
