/*
 * Gives back the captured fragment unchanged on every call, serving as a fragment-producing
 * function.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure6(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
