/*
 * Declares an AppError subclass that calls the superclass constructor without arguments.
 */
package com.lanlatix.alrivio.operation.data

import error.AppError as ErrorInfo

class NoRankingError : ErrorInfo()
