package com.lanlatix.alrivio.family.constant

import u0.ErrorInfo

/**
 * 不是家族长
 */
class NotFamilyOwnerError : ErrorInfo()
