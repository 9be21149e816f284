/*
 * A stateless singleton whose every invocation returns a freshly created RoomViewModelFactory, so
 * no factory instance is reused across calls.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 创建FlowViewModel所用的Factory
 */
internal object RoomActivityFlowViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
