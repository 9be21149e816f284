/*
 * Acts as a zero-argument function that returns a ViewModelProvider.Factory, and each call reads
 * the lazy owner, which is resolved on the first call.
 */
package com.lanlatix.alrivio.room.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供 ViewModelProvider 的默认 factory：优先使用 owner 的默认 factory，否则使用 Fragment 的
 *
 */
internal class RoomGiftPanelFragmentSpecialInlinedViewModelsDefaultClosure5(private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value runs the owner lookup the first time, and later calls reuse the same
        // owner.
        val delegate = ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory makes the safe cast yield
        // null, so the fragment's factory is used.
        return (delegate as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
