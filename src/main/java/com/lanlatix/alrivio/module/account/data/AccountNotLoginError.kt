/*
 * Defines an AppError subclass with no fields, recognised only by its type.
 */
package com.lanlatix.alrivio.module.account.data

import error.AppError

class AccountNotLoginError : AppError()
