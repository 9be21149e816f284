/*
 * As a singleton object it holds no state, and each invocation returns a new
 * CoupleViewModelFactory.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseActivityThemeViewModelClosure2 : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
