package com.lanlatix.frame.network.data

import base.AppError

/**
 * Raised when a response body fails JSON parsing.
 */
internal class NetworkResJsonParseError : AppError()
