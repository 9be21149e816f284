/*
 * Supplies the ViewModelStore of the fragment's host activity, and throws if the fragment is
 * detached.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WeldaDexFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    internal val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
