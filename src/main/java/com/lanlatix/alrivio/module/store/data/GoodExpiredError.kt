/*
 * Store error whose message is resolved from the store_expire string at construction, with
 * goodName as its argument.
 */
package com.lanlatix.alrivio.module.store.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GoodExpiredError(val goodName: String) : AppError(ResourceUtil.getString(R.string.store_expire, goodName))
