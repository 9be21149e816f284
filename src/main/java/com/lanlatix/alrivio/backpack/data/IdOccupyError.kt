/*
 * Error subclass whose message is read from a string resource each time an instance is
 * constructed.
 */
package com.lanlatix.alrivio.backpack.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.backpack.export.R
import error.AppError as ErrorInfo

class IdOccupyError : ErrorInfo(ResourceUtils.getString(R.string.backpack_gift_id_has_been_customize))
