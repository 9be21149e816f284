package com.lanlatix.alrivio.message

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner for its view models.
 */
class MessageFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    /**
     * Each call returns the same fragment instance it was built with, so every view model resolved
     * through it is scoped to that fragment.
     */
    override fun invoke(): Fragment = fragment
}
