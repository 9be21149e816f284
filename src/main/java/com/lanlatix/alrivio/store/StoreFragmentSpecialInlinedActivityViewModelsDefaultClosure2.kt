/*
 * Supplies creation extras. The caller's producer wins when it exists and returns a non-null
 * value; otherwise the host activity's default extras are used.
 */
package com.lanlatix.alrivio.store

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class StoreFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisFragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisFragment.requireActivity().defaultViewModelCreationExtras
}
