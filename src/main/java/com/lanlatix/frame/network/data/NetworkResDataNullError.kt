/*
 * An internal AppError subtype that adds nothing and passes no constructor arguments.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkResDataNullError : AppError()
