package com.lanlatix.alrivio.module.account.data

import result.AppError

/**
 * Error type for operations that require a logged-in account.
 */
class AccountNotLoginError : AppError()
