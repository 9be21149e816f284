package com.lanlatix.alrivio.theme.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import error.AppError as ErrorInfo

class ImageUploadError : ErrorInfo(ResourceUtils.getString(R.string.common_image_upload_failed))
