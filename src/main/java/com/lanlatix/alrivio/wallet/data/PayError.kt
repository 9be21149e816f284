/*
 * Payment error carrying just a numeric code, forwarded as AppError's code argument.
 */
package com.lanlatix.alrivio.wallet.data

import error.AppError as ErrorInfo

class PayError(code: Int): ErrorInfo(code = code)
