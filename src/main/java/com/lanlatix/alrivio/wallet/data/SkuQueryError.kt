package com.lanlatix.alrivio.wallet.data

import error.AppError as ErrorInfo

// sku查询的异常
class SkuQueryError(code: Int) : ErrorInfo(code = code)
