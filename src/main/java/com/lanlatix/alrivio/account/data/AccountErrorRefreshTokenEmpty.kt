package com.lanlatix.alrivio.account.data

import error.AppError as ErrorInfo

/**
 * 刷新Token没有传入
 */
class AccountErrorRefreshTokenEmpty : ErrorInfo()
