/*
 * Function object that supplies the host Activity's ViewModelStore, so ViewModels kept there live
 * at Activity scope.
 */
package com.lanlatix.alrivio.room.theme

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 由所在Activity提供[ViewModelStore]
 */
class RoomThemePanelFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Looked up on each call; requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
