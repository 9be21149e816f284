/*
 * AppError with a code; a null msg becomes an empty message.
 */
package com.lanlatix.alrivio.module.wallet.data

import error.AppError

class PayError(code: Int, msg: String? = null) : AppError(msg ?: "", code)
