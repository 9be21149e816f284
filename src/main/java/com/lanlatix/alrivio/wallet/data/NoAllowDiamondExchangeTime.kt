/*
 * Error whose message is the localized diamond-exchange-time text, looked up from resources at
 * construction.
 */
package com.lanlatix.alrivio.wallet.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.wallet.export.R
import error.AppError as ErrorInfo

class NoAllowDiamondExchangeTime : ErrorInfo(ResourceUtils.getString(R.string.wallet_no_allow_diamond_exchange_time))
