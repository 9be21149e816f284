/*
 * Returns the host activity's default view-model factory. It must be called only while the
 * fragment is attached to an activity, or requireActivity throws.
 */
package com.lanlatix.alrivio.room.roomlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RoomListFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
