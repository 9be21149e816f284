/*
 * Returns the fragment it was constructed with, the very same instance, on every invocation.
 */
package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.Fragment

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure16(val fragment : Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
