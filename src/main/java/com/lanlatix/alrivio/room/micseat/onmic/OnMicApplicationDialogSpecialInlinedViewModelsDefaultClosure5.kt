/*
 * Returns the fragment captured at construction, unchanged, each time it is invoked.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.fragment.app.Fragment

class OnMicApplicationDialogSpecialInlinedViewModelsDefaultClosure5(val fragment: Fragment)
    : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
