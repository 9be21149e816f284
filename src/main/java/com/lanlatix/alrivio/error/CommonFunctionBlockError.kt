/*
 * Error that uses the server's function-block code and attaches the raw server message as data.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

class CommonFunctionBlockError(serverMessage : Any?) : AppError(code = ServerCode.FUNCTION_BLOCK.code, data = serverMessage)
