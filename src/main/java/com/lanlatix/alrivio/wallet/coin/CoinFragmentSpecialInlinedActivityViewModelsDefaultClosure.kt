/*
 * Returns the hosting activity's ViewModelStore, so view models resolved through it are kept at
 * activity scope rather than fragment scope.
 */
package com.lanlatix.alrivio.wallet.coin

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class CoinFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not yet attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
