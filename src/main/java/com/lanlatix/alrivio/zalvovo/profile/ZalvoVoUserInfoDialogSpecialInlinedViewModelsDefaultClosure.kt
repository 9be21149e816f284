/*
 * Returns the fragment it was built with every time it is invoked.
 */
package com.lanlatix.alrivio.zalvovo.profile

import androidx.fragment.app.Fragment

class ZalvoVoUserInfoDialogSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
