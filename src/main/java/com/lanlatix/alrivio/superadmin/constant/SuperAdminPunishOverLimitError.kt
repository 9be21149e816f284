package com.lanlatix.alrivio.superadmin.constant

import error.AppError as ErrorInfo

/**
 * 惩罚超限额的错误
 */
class SuperAdminPunishOverLimitError : ErrorInfo()
