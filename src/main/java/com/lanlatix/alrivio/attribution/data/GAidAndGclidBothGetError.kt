/*
 * Empty AppError subtype that tags the GAid-and-Gclid retrieval failure by its class alone.
 */
package com.lanlatix.alrivio.attribution.data

import error.AppError as ErrorInfo

class GAidAndGclidBothGetError : ErrorInfo()
