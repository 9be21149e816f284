/*
 * AppError that holds only the numeric code it is given.
 */
package com.lanlatix.alrivio.module.wallet.data

import error.AppError

class SkuQueryError(code: Int) : AppError(code = code)
