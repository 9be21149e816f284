package com.lanlatix.alrivio.wallet.data

import error.AppError as ErrorInfo

// 渠道未知
class PayChannelUnKnowError: ErrorInfo()
