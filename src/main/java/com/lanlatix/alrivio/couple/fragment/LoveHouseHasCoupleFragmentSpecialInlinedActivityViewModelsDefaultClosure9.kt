/*
 * Returns the host activity's default ViewModelProvider.Factory for activity-scoped view models;
 * requireActivity throws if no activity is attached.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LoveHouseHasCoupleFragmentSpecialInlinedActivityViewModelsDefaultClosure9(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
