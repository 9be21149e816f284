package com.lanlatix.alrivio.wallet.data

import error.AppError as ErrorInfo

// 充值面额为空的异常对象
class RechargeListEmptyError : ErrorInfo()
