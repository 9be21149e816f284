package com.lanlatix.alrivio.emotion.data

import error.ErrorInfo

/**
 * Error reported when an emotion has no resource URL to download.
 */
internal class EmotionResourceUrlEmpty : ErrorInfo()
