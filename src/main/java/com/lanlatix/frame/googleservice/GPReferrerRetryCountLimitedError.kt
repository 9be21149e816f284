/*
 * Declares a member-less AppError subtype for the GPReferrer retry-count-limited case.
 */
package com.lanlatix.frame.googleservice

import error.AppError

class GPReferrerRetryCountLimitedError : AppError()
