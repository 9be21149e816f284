/*
 * A field-less AppError subclass that adds nothing but its type.
 */
package com.lanlatix.frame.base

import error.AppError

class CurrentActivityNullError : AppError()
