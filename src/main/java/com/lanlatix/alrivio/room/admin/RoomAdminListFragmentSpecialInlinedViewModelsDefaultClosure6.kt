/*
 * Returns the fragment it was built with, used as the default owner.
 */
package com.lanlatix.alrivio.room.admin

import androidx.fragment.app.Fragment

class RoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure6(
    val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke() = thisViewModels
}
