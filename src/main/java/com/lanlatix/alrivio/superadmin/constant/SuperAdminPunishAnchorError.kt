package com.lanlatix.alrivio.superadmin.constant

import error.AppError as ErrorInfo

/**
 * 不能惩罚主播的错误
 */
class SuperAdminPunishAnchorError : ErrorInfo()
