/*
 * Resolves CreationExtras for a view model. Extras from extrasProducer win, and if it is absent or
 * returns null, the owner's defaults or Empty are used.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // 如果传入了 extrasProducer 并且返回非空，则直接使用；否则尝试使用 owner 提供的默认 CreationExtras
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without HasDefaultViewModelProviderFactory get Empty, so invoke never
                // returns null.
                CreationExtras.Empty
            }
        }
    }
}
