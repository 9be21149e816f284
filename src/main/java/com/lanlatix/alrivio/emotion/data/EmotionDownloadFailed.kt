package com.lanlatix.alrivio.emotion.data

import error.ErrorInfo

/**
 * Error reported when an emotion resource package fails to download.
 */
internal class EmotionDownloadFailed : ErrorInfo()
