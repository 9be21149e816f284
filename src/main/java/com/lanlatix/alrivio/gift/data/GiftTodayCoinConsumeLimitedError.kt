/*
 * An AppError carrying the gift_today_coins_cunsume_limited string, resolved through ResourceUtils
 * when constructed.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftTodayCoinConsumeLimitedError : ErrorInfo(ResourceUtils.getString(R.string.gift_today_coins_cunsume_limited))
