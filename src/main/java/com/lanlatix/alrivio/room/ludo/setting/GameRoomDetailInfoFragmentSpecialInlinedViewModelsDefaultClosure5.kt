/*
 * Resolves the ViewModel factory for a lazily supplied store owner, with the same lookup order as
 * the Closure10 class.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// 优先使用 owner 的默认工厂，否则取 Fragment 的默认工厂
class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Accessing ownerDelegate.value forces the lazy owner to resolve here if nothing has read
        // it yet.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Reached when the owner, for example a plain ViewModelStoreOwner, has no default
                // factory.
                fragment.defaultViewModelProviderFactory // 获取 Fragment 的默认 ViewModel 工厂
            }
        }
    }
}
