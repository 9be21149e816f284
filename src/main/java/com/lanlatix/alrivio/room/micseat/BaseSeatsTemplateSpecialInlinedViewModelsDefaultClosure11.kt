/*
 * Returns the captured Fragment unchanged each time it is called.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure11(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
