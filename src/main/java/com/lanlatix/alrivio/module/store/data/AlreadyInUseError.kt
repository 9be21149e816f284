/*
 * Store error whose message is resolved from the store_already_in_use string at construction, with
 * goodName as its argument.
 */
package com.lanlatix.alrivio.module.store.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class AlreadyInUseError(val goodName: String) : AppError(ResourceUtil.getString(R.string.store_already_in_use, goodName))
