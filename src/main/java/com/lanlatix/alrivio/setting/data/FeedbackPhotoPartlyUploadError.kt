/*
 * Error type with no arguments beyond the AppError defaults, told apart only by its class.
 */
package com.lanlatix.alrivio.setting.data

import error.AppError as ErrorInfo

class FeedbackPhotoPartlyUploadError : ErrorInfo()
