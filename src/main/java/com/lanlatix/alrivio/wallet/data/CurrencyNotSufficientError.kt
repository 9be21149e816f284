/*
 * Error carrying the localized not-enough-gold-coin message, looked up from resources each time an
 * instance is constructed.
 */
package com.lanlatix.alrivio.wallet.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.wallet.export.R
import error.AppError as ErrorInfo

class CurrencyNotSufficientError: ErrorInfo(ResourceUtils.getString(R.string.wallet_gold_coin_not_enough))
