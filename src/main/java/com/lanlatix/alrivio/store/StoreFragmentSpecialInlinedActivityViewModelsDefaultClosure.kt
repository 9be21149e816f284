/*
 * Supplies the host activity's ViewModelStore, which scopes view models to the activity.
 * requireActivity throws if the fragment is detached.
 */
package com.lanlatix.alrivio.store

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class StoreFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val thisFragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisFragment.requireActivity().viewModelStore
}
