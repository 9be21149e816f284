package com.lanlatix.frame.oss.data

import base.AppError

/**
 * Error carrying a download failure message.
 */
class OSSDownloadError(override val msg: String) : AppError()
