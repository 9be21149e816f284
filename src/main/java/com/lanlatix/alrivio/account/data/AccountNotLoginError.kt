package com.lanlatix.alrivio.account.data

import error.ErrorInfo

/**
 * 没有登录
 */
class AccountNotLoginError : ErrorInfo()
