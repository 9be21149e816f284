/*
 * Store error whose message is the store_id_exchange_limit string, resolved when the error is
 * constructed.
 */
package com.lanlatix.alrivio.module.store.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GoodCantExchangeError : AppError(ResourceUtil.getString(R.string.store_id_exchange_limit))
