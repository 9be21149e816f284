/*
 * Error type for a failed skin unzip, built with the base error's defaults.
 */
package com.lanlatix.alrivio.skin.data

import error.AppError as ErrorInfo

class SkinUnzipError: ErrorInfo()
