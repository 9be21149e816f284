/*
 * Returns the host activity's default ViewModel factory; requireActivity throws when the fragment
 * is detached.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WeldaDexFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    internal val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
