/*
 * Defines an error with no fields of its own, identified only by its type.
 */
package com.lanlatix.alrivio.module.account.data

import error.AppError

class AccountErrorRefreshTokenEmpty : AppError()
