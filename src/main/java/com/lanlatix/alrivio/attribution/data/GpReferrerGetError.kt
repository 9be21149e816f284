package com.lanlatix.alrivio.attribution.data

import errors.ErrorInfo

/**
 * Marker error for a failed Play install referrer fetch.
 */
class GpReferrerGetError : ErrorInfo()
