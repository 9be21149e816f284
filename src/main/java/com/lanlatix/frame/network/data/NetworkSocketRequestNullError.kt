/*
 * An internal AppError subtype that passes no code argument, so AppError's defaults apply.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkSocketRequestNullError : AppError()
