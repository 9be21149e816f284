/*
 * Error subclass built entirely from AppError's default constructor arguments.
 */
package com.lanlatix.alrivio.error

import error.AppError

class CommonFunctionNoOpenError : AppError()
