package com.lanlatix.alrivio.account.data

import error.AppError as ErrorInfo

/**
 * 没有登录
 */
class AccountNotLoginError : ErrorInfo()
