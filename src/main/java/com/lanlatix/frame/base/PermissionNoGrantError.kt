package com.lanlatix.frame.base

import error.AppError

/**
 * Reports that a requested permission was not granted.
 */
class PermissionNoGrantError : AppError()
