/*
 * Error pairing the localized invisible-forbidden message with the server's INVISIABLE_FORBIDDEN
 * code; the string is resolved when an instance is constructed.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

class InvisibleForbiddenError : AppError(
    msg = ResourceUtil.getString(R.string.common_invisible_forbidden),
    code = ServerCode.INVISIABLE_FORBIDDEN.code)
