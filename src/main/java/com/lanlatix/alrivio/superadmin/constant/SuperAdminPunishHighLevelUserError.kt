package com.lanlatix.alrivio.superadmin.constant

import error.AppError as ErrorInfo

/**
 * 不能惩罚高等级用户的错误
 */
class SuperAdminPunishHighLevelUserError : ErrorInfo()
