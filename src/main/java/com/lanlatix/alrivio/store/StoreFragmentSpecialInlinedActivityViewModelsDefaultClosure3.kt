/*
 * Supplies the host activity's default ViewModel factory. requireActivity throws when the fragment
 * is not attached to an activity.
 */
package com.lanlatix.alrivio.store

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class StoreFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val thisFragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        thisFragment.requireActivity().defaultViewModelProviderFactory
}
