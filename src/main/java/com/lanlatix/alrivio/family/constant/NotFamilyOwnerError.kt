package com.lanlatix.alrivio.family.constant

import error.AppError as ErrorInfo

/**
 * 不是家族长
 */
class NotFamilyOwnerError : ErrorInfo()
