package com.lanlatix.alrivio.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory

/**
 * The follow area's entry point for other areas.
 */
object FollowModule {

    /**
     * Owners sharing a store get the same instance.
     */
    fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewModel2? {
        return ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
    }
}
