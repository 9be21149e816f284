/*
 * Function object that supplies the host Activity's default ViewModelProvider.Factory, looked up
 * on each call; requireActivity throws if the fragment is detached.
 */
package com.lanlatix.alrivio.room.theme

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 由所在Activity提供[ViewModelProvider.Factory]
 */
class RoomThemePanelFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
