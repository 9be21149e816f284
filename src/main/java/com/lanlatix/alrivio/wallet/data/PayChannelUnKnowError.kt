package com.lanlatix.alrivio.wallet.data

import error.ErrorInfo

// 渠道未知
class PayChannelUnKnowError: ErrorInfo()
