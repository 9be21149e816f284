/*
 * Returns the host activity's default ViewModelProvider.Factory; requireActivity throws
 * IllegalStateException if the fragment is not attached when this is invoked.
 */
package com.lanlatix.alrivio.ludo.mode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LudoGamePlayerNumSelectFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
