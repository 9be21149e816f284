/*
 * An internal AppError subtype with no fields, built from AppError's default arguments.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkResJsonParseError : AppError()
