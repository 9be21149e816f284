package com.lanlatix.frame.network.data

import base.AppError

/**
 * Raised when a socket request is null.
 */
internal class NetworkSocketRequestNullError : AppError()
