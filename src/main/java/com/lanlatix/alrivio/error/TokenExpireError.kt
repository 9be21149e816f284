/*
 * Error pairing the localized token-expire message with the server's TOKEN_EXPIRE code; the string
 * is resolved when an instance is constructed.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

class TokenExpireError : AppError(
    msg = ResourceUtil.getString(R.string.common_token_expire),
    code = ServerCode.TOKEN_EXPIRE.code
)
