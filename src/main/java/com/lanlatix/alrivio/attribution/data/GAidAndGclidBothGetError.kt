package com.lanlatix.alrivio.attribution.data

import errors.ErrorInfo

/**
 * Marker error raised when neither GAID nor GCLID could be obtained.
 */
class GAidAndGclidBothGetError : ErrorInfo()
