package com.lanlatix.alrivio.module.game.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * 已经抢过红包。
 */
class RedPacketHasGrabbed : AppError(msg = ResourceUtil.getString(R.string.game_red_packet_has_grabbed))
