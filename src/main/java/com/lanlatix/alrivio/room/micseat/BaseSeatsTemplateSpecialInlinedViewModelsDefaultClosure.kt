/*
 * Returns the same captured Fragment on every call.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
