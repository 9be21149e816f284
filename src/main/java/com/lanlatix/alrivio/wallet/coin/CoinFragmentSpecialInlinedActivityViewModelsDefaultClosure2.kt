/*
 * Produces view model creation extras, using the caller's producer when one is given and otherwise
 * the activity's default extras, read at each invoke.
 */
package com.lanlatix.alrivio.wallet.coin

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CoinFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
