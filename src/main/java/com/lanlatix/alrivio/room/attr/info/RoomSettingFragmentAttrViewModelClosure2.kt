package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 属性相关viewModel的工厂
 */
internal object RoomSettingFragmentAttrViewModelClosure2 : () -> ViewModelProvider.Factory by ::RoomViewModelFactory
