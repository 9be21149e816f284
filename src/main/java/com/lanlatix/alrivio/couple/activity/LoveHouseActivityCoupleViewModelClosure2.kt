/*
 * Supplies a new CoupleViewModelFactory on every call, for use as the factory producer in the
 * couple view model lookup.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseActivityCoupleViewModelClosure2 : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
