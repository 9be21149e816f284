/*
 * Error that carries a message for a failed OSS download.
 */
package com.lanlatix.frame.oss.data

import error.AppError

class OSSDownloadError(override val msg: String) : AppError()
