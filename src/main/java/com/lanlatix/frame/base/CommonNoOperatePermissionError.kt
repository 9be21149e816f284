/*
 * A plain AppError subclass with no fields or overrides at all.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonNoOperatePermissionError : AppError()
