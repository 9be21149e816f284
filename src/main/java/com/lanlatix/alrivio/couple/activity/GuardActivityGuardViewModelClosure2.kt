/*
 * A stateless supplier that builds a fresh CoupleViewModelFactory each time, for use as a
 * ViewModelProvider.Factory producer.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object GuardActivityGuardViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
