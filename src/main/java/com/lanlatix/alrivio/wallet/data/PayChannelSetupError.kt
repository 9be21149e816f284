/*
 * Error type that only carries a numeric code, passed straight to AppError's code parameter.
 */
package com.lanlatix.alrivio.wallet.data

import error.AppError as ErrorInfo

class PayChannelSetupError(code: Int): ErrorInfo(code = code)
