/*
 * Singleton producer that builds a new CoupleViewModelFactory on every call, so each requester
 * gets its own factory.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

internal object LoveHouseThemePanelFragmentThemeViewModelClosure3 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
