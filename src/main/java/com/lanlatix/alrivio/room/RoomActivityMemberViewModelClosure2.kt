/*
 * A stateless singleton function; each call constructs and returns a new RoomViewModelFactory
 * rather than handing back a cached instance.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 创建MemberViewModel所用的Factory
 */
internal object RoomActivityMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
