package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

/**
 * Supplies the ring-preview view model factory; each call returns a new CoupleViewModelFactory.
 */
internal object LoveHouseHasCoupleFragmentRingPreviewViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
