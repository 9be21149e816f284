/*
 * Declares a member-less AppError subtype for Google Play services being unavailable.
 */
package com.lanlatix.frame.googleservice

import error.AppError

class GooglePlayServicesUnAvailableError : AppError()
