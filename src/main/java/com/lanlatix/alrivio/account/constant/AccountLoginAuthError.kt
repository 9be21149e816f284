package com.lanlatix.alrivio.account.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.account.R
import error.AppError as ErrorInfo

/**
 * 认证错误
 */
class AccountLoginAuthError : ErrorInfo(msg = ResourceUtils.getString(R.string.account_auth_error))
