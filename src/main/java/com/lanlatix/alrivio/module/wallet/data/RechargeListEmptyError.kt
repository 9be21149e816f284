/*
 * AppError built with no arguments, so only the AppError defaults apply.
 */
package com.lanlatix.alrivio.module.wallet.data

import error.AppError

class RechargeListEmptyError : AppError()
