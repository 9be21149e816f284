/*
 * AppError that keeps only a numeric code, which is passed by name.
 */
package com.lanlatix.alrivio.module.wallet.data

import error.AppError

class PayChannelSetupError(code: Int) : AppError(code = code)
