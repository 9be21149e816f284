/*
 * Error for a failed OSS upload, and UploadListener passes the error code as msg.
 */
package com.lanlatix.frame.oss.data

import error.AppError

class OSSUploadError(override val msg: String) : AppError()
