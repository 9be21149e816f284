/*
 * Error whose message is the localized exchange-limit string, looked up when each instance is
 * created.
 */
package com.lanlatix.alrivio.store.data

import error.AppError as ErrorInfo
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.store.export.R

class GoodCantExchangeError : ErrorInfo(ResourceUtils.getString(R.string.store_id_exchange_limit))
