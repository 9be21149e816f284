/*
 * Error for a failed emotion download; it adds nothing to AppError.
 */
package com.lanlatix.alrivio.module.emotion.data

import error.AppError

class EmotionDownloadFailed: AppError()
