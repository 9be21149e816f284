/*
 * An AppError carrying the gift_can_not_send_vip_gift string, resolved through ResourceUtils at
 * construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftSendVipGiftError : ErrorInfo(ResourceUtils.getString(R.string.gift_can_not_send_vip_gift))
