/*
 * An AppError carrying the gift_not_select string, resolved through ResourceUtils when each
 * instance is built.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftSendNoSelectGiftError : ErrorInfo(ResourceUtils.getString(R.string.gift_not_select))
