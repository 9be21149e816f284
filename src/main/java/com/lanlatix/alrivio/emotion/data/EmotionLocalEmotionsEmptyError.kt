package com.lanlatix.alrivio.emotion.data

import error.ErrorInfo

/**
 * Error reported when no locally stored emotions are available.
 */
internal class EmotionLocalEmotionsEmptyError : ErrorInfo()
