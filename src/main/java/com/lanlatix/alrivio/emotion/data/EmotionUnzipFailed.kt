/*
 * Error type for a failed unzip of an emotion package.
 */
package com.lanlatix.alrivio.emotion.data

import error.AppError as ErrorInfo

internal class EmotionUnzipFailed : ErrorInfo()
