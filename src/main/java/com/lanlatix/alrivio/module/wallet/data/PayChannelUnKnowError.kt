/*
 * AppError built with no arguments, so it uses the AppError defaults for message and code.
 */
package com.lanlatix.alrivio.module.wallet.data

import error.AppError

class PayChannelUnKnowError : AppError()
