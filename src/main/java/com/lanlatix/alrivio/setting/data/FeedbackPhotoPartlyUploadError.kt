package com.lanlatix.alrivio.setting.data

import result.ErrorInfo

/**
 * Error type with no message or code of its own.
 */
class FeedbackPhotoPartlyUploadError : ErrorInfo()
