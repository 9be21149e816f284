/*
 * Picks creation extras for an activity-scoped view model. A non-null result from the caller's
 * producer wins. If there is no producer or it returns null, the activity's default extras are
 * used, which needs an attached fragment.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseHasCoupleFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
