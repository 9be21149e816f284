package com.lanlatix.frame.network.data

import base.AppError

/**
 * Raised when a call yields no result.
 */
internal class NetworkResultNullError : AppError()
