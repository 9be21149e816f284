/*
 * AppError carrying the wallet_no_allow_diamond_exchange_time string, looked up whenever an
 * instance is made.
 */
package com.lanlatix.alrivio.module.wallet.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class NoAllowDiamondExchangeTime : AppError(ResourceUtil.getString(R.string.wallet_no_allow_diamond_exchange_time))
