/*
 * Returns the same captured fragment on every call; nothing is created or copied.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure9   (val thisViewModels: Fragment): Function0<Fragment>{
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
