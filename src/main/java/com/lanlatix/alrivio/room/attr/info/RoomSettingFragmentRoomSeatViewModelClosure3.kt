package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 麦位相关viewModel的工厂
 */
internal object RoomSettingFragmentRoomSeatViewModelClosure3 : () -> ViewModelProvider.Factory by ::RoomViewModelFactory
