package com.lanlatix.alrivio.rank.ranklist

import androidx.lifecycle.ViewModelProvider
import kg.RankListViewModelFactory

/**
 * Provides the ViewModelProvider factory for the rank list, creating a new
 * RankListViewModelFactory on each call.
 */
internal object RankListFragmentRankListViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RankListViewModelFactory()
    }
}
