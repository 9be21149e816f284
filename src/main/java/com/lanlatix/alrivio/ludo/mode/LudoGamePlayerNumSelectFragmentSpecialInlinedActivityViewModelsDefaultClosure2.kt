/*
 * Supplies the CreationExtras for an activity-scoped ViewModel lookup: the caller's producer is
 * used when given, otherwise the host activity's default extras.
 */
package com.lanlatix.alrivio.ludo.mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LudoGamePlayerNumSelectFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
