/*
 * Declares a member-less AppError subtype for the GPReferrer unknown case.
 */
package com.lanlatix.frame.googleservice

import error.AppError

class GPReferrerUnknownError : AppError()
