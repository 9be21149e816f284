/*
 * An AppError carrying the gift_send_self_not_support string, resolved through ResourceUtils at
 * construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftSendOnlySelfError : ErrorInfo(ResourceUtils.getString(R.string.gift_send_self_not_support))
