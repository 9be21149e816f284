/*
 * Chooses the factory used to create a view model. It is the lazily resolved owner's default
 * factory when the owner has one, and otherwise the fragment's own.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // 利用 ownerDelegate.value 获取 owner
        val owner = ownerDelegate.value
        // The owner is checked only once, and no owner type leads to null because the fragment's
        // factory is the fallback.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
