/*
 * Supplies the factory for the couple view model; each call builds a new CoupleViewModelFactory
 * instance.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object InvitationCardActivityCoupleViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
