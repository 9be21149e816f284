/*
 * Error that keeps the goods name and uses it to format the localized already-in-use message.
 */
package com.lanlatix.alrivio.store.data

import error.AppError as ErrorInfo
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.store.export.R

class AlreadyInUseError(val goodName: String) : ErrorInfo(ResourceUtils.getString(R.string.store_already_in_use, goodName))
