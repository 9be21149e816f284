/*
 * Hands back the hosting activity's default ViewModelProvider.Factory, read fresh on each invoke,
 * so the fragment must be attached at that moment.
 */
package com.lanlatix.alrivio.wallet.coin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class CoinFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
