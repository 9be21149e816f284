/*
 * Returns the captured fragment itself, acting as a producer that always yields thisRef.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment

class RoomInfoFragmentSpecialInlinedViewModelsDefaultClosure6(val thisRef: Fragment): () -> Fragment {
    override fun invoke(): Fragment = thisRef
}
