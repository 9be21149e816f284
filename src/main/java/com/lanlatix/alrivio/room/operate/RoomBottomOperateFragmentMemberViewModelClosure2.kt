/*
 * Returns a freshly constructed RoomViewModelFactory whenever invoked, exposed to callers only
 * through the ViewModelProvider.Factory type.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomBottomOperateFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
