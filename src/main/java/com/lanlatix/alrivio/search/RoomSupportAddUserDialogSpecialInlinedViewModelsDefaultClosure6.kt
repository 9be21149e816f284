package com.lanlatix.alrivio.search

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model owner.
 */
class RoomSupportAddUserDialogSpecialInlinedViewModelsDefaultClosure6(
    val thisViewModels: Fragment
) : () -> Fragment {

    /**
     * The fragment acts as its own store owner, so its view models are scoped to it.
     */
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
