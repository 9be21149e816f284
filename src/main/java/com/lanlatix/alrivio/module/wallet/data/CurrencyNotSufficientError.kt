/*
 * AppError carrying the wallet_gold_coin_not_enough string, looked up each time one is created.
 */
package com.lanlatix.alrivio.module.wallet.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class CurrencyNotSufficientError : AppError(ResourceUtil.getString(R.string.wallet_gold_coin_not_enough))
