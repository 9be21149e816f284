package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 成员相关viewModel的工厂
 */
internal object RoomSettingFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory by ::RoomViewModelFactory
