/*
 * Empty AppError subtype that tags a GpReferrer lookup failure by its class alone.
 */
package com.lanlatix.alrivio.attribution.data

import error.AppError as ErrorInfo

class GpReferrerGetError : ErrorInfo()
