/*
 * Supplies the view model factory: each call returns a new CoupleViewModelFactory, taking no
 * arguments and keeping no state between calls.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseNoCoupleFragmentLoveHouseViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
