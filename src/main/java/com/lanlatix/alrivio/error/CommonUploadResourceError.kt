/*
 * Error whose message is the localized upload-failed string, looked up each time an instance is
 * constructed.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class CommonUploadResourceError : AppError(msg = ResourceUtil.getString(R.string.common_upload_resource_failed))
