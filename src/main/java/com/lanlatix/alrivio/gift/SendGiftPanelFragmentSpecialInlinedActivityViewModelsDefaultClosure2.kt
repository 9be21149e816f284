/*
 * Supplies CreationExtras: a non-null result from the optional producer, otherwise the host
 * activity's default extras.
 */
package com.lanlatix.alrivio.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SendGiftPanelFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else {
            // requireActivity throws when the fragment is not attached to an activity.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
