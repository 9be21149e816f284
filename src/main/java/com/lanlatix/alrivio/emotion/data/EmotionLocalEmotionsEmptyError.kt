/*
 * Error type for the case where no emotions are found locally.
 */
package com.lanlatix.alrivio.emotion.data

import error.AppError as ErrorInfo

internal class EmotionLocalEmotionsEmptyError : ErrorInfo()
