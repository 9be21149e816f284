package com.lanlatix.alrivio.account.constant

import error.AppError as ErrorInfo

/**
 * 取消登陆
 */
class AccountLoginAuthCancelError : ErrorInfo()
