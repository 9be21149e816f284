package com.lanlatix.alrivio.rank.ranklist

import android.view.View
import databinding.FragmentRankListBinding

/**
 * Exposes the generated binding's bind function as a reusable View-to-binding function object.
 */
internal object RankListFragmentBindingClosure2 : (View) -> FragmentRankListBinding by FragmentRankListBinding::bind
