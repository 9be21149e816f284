package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * vip礼物不支持赠送
 */
class GiftSendVipGiftError : AppError(
    ResourceUtil.getString(R.string.gift_can_not_send_vip_gift)
)
