package com.lanlatix.alrivio.account.constant

import error.ErrorInfo

/**
 * 取消登陆
 */
class AccountLoginAuthCancelError : ErrorInfo()
