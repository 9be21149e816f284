/*
 * An empty ErrorInfo subclass that passes no arguments to the ErrorInfo constructor.
 */
package com.lanlatix.alrivio.call.constant

import error.AppError as ErrorInfo

class CallMatchNoFreeTimesError : ErrorInfo()
