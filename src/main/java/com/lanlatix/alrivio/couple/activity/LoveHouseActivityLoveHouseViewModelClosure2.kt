/*
 * Returns a new CoupleViewModelFactory per call, the same factory the couple view model producer
 * uses, for the love house view model.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseActivityLoveHouseViewModelClosure2 : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
