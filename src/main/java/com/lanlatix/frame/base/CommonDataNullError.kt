/*
 * An AppError subclass carrying no data beyond its own type.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonDataNullError : AppError()
