/*
 * Picks the ViewModelProvider.Factory for a lazily resolved ViewModelStoreOwner, as a
 * zero-argument function that is run only when a view model needs a factory.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // 利用 ownerDelegate.value 获取 owner
        val owner = ownerDelegate.value
        // Any other owner type falls back to the fragment's factory, so a factory is always
        // returned.
        return if (owner is HasDefaultViewModelProviderFactory) {
            // 如果 owner 实现了提供默认 Factory 的接口，则使用之
            owner.defaultViewModelProviderFactory
        } else {
            // 否则使用 Fragment 自身的默认 Factory
            fragment.defaultViewModelProviderFactory
        }
    }
}
