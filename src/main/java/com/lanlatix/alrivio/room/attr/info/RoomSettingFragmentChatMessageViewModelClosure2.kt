package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 聊天消息相关viewModel的工厂
 */
internal object RoomSettingFragmentChatMessageViewModelClosure2 : () -> ViewModelProvider.Factory by ::RoomViewModelFactory
