/*
 * Creates a new CoupleViewModelFactory on every call, so each view model lookup using it gets its
 * own factory.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseHasCoupleFragmentLoveHouseViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
