/*
 * Error type for an emotion whose resource URL is empty.
 */
package com.lanlatix.alrivio.emotion.data

import error.AppError as ErrorInfo

internal class EmotionResourceUrlEmpty : ErrorInfo()
