/*
 * A stateless singleton function that builds a new RoomViewModelFactory on every call, so callers
 * never share one factory instance.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 创建ChatMessageViewModel所用的Factory
 */
internal object RoomActivityChatMessageViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
