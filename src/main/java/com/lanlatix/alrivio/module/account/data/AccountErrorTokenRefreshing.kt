/*
 * Defines a field-free AppError subclass, matched by type alone.
 */
package com.lanlatix.alrivio.module.account.data

import error.AppError

class AccountErrorTokenRefreshing : AppError()
