package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * 发送同一个用户礼物数量上限错误
 */
class GiftSendCustomIdUserLimitedError : AppError(
    ResourceUtil.getString(R.string.gift_backpack_send_user_num_limit)
)
