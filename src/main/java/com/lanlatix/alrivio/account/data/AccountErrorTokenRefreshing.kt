package com.lanlatix.alrivio.account.data

import error.ErrorInfo

/**
 * 登录Token刷新中
 */
class AccountErrorTokenRefreshing : ErrorInfo()
