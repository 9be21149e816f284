/*
 * Supplies the CreationExtras used when building a ViewModel for a lazily resolved store owner.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// 优先使用 extrasProducer 的结果，否则取 owner 的默认 CreationExtras
class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is read only when extrasProducer is null, so passing a producer means
        // ownerDelegate is never touched here.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without default extras gets CreationExtras.Empty, never null.
                CreationExtras.Empty
            }
        }
    }
}
