package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

/**
 * 无法踢出抗踢用户
 */
internal class RoomCantKickAntiKickError(var vipLevel: Int) : ErrorInfo(ResourceUtils.getString(R.string.room_cant_kick_vip_tip, LevelManager.getVipName(vipLevel)))
