/*
 * An internal marker subtype of AppError that passes no code, so defaults apply.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkResultNullError : AppError()
