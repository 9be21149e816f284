/*
 * A stateless supplier that returns a new CoupleViewModelFactory on each call, wherever a
 * ViewModelProvider.Factory producer is expected.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object GuardActivityCoupleViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
