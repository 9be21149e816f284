/*
 * Returns the host activity's view-model store, so view models obtained through it are
 * activity-scoped. requireActivity throws if the fragment is not attached.
 */
package com.lanlatix.alrivio.room.roomlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RoomListFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
