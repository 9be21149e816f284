package com.lanlatix.alrivio.module.wallet.data

import result.AppError

/**
 * Holds only the numeric code from the SKU query.
 */
class SkuQueryError(code: Int) : AppError(code = code)
