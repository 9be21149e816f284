/*
 * Lets a ViewModel lookup fetch its store late, because the lazy owner resolves only when invoke
 * first runs.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 自定义类，将 ownerDelegate 的 viewModelStore 返回
class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure8(val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
