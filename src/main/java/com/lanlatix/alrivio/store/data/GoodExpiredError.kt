/*
 * Error that keeps the goods name and uses it to format the localized expire message.
 */
package com.lanlatix.alrivio.store.data

import error.AppError as ErrorInfo
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.store.export.R

class GoodExpiredError(val goodName: String) : ErrorInfo(ResourceUtils.getString(R.string.store_expire, goodName))
