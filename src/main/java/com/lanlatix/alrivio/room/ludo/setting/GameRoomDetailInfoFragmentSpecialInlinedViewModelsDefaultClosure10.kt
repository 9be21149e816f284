/*
 * Picks the ViewModel factory for a lazily resolved store owner: the owner's own default factory
 * when it offers one, otherwise the fragment's.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure10(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on the first invoke, and later calls
        // reuse that same owner.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory // 获取 Fragment 的默认 ViewModel 工厂
            }
        }
    }
}
