package com.lanlatix.alrivio.account.data

import error.AppError as ErrorInfo

/**
 * 登录Token刷新中
 */
class AccountErrorTokenRefreshing : ErrorInfo()
