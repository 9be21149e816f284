package com.lanlatix.frame.network.data

import base.AppError

/**
 * Raised when a response carries no data.
 */
internal class NetworkResDataNullError : AppError()
