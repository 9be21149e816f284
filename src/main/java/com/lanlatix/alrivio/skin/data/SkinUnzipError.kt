package com.lanlatix.alrivio.skin.data

import result.ErrorInfo

/**
 * Carries no exception or detail; the type alone marks a failed unzip.
 */
class SkinUnzipError: ErrorInfo()
