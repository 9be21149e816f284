/*
 * Function object that builds a new CoupleViewModelFactory on every call, for use where a
 * view-model lookup expects a factory producer.
 */
package com.lanlatix.alrivio.couple.comp

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseCoupleCardCompLoveHouseViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
