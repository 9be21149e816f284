/*
 * Supplies the host activity's ViewModelStore. requireActivity throws IllegalStateException when
 * the fragment is not attached.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RoomSettingFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
