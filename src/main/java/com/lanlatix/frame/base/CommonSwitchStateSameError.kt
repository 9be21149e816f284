/*
 * An AppError subclass without fields; callers tell it apart by type.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonSwitchStateSameError : AppError()
