/*
 * Error type for a failed emotion resource download; it carries no data of its own.
 */
package com.lanlatix.alrivio.emotion.data

import error.AppError as ErrorInfo

internal class EmotionDownloadFailed : ErrorInfo()
