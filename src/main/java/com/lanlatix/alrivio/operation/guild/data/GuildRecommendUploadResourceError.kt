/*
 * AppError signalling that some files failed to upload, built with the localized
 * common_file_partly_upload_fail string.
 */
package com.lanlatix.alrivio.operation.guild.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import error.AppError as ErrorInfo

class GuildRecommendUploadResourceError : ErrorInfo(
    ResourceUtils.getString(R.string.common_file_partly_upload_fail)
)
