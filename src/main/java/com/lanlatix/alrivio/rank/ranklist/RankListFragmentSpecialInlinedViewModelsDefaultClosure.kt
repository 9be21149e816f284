package com.lanlatix.alrivio.rank.ranklist

import androidx.fragment.app.Fragment

/**
 * Returns the captured fragment on every call, so the fragment itself can act as the view model
 * owner.
 */
class RankListFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
