/*
 * Returns the same captured Fragment on every invoke, as a zero-argument function.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure26(
    private val fragment: Fragment
): Function0<Fragment> {
    public override operator fun invoke(): Fragment = fragment
}
