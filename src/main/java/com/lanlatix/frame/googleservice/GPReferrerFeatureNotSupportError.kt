/*
 * Declares a member-less AppError subtype for the GPReferrer feature-not-supported case.
 */
package com.lanlatix.frame.googleservice

import error.AppError

class GPReferrerFeatureNotSupportError : AppError()
