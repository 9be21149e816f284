package com.lanlatix.frame.base

import error.AppError

/**
 * Reports that a needed runtime permission has not been granted.
 */
class PermissionNoGrantError : AppError()
