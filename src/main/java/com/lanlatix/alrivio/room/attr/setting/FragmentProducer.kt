package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment whose view models are requested.
 */
class FragmentProducer(
    private val thisViewModels: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Returns the same fragment instance on every call; nothing is created here.
        return thisViewModels
    }
}
