package com.lanlatix.alrivio.account.data

import error.ErrorInfo

/**
 * 刷新Token没有传入
 */
class AccountErrorRefreshTokenEmpty : ErrorInfo()
