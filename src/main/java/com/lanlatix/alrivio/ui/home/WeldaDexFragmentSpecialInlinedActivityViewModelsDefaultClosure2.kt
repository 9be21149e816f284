/*
 * Provides creation extras for an activity-scoped ViewModel. The caller's producer wins when one
 * is given; otherwise the host activity's default extras are used.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class WeldaDexFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
