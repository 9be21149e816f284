package com.lanlatix.alrivio.theme.data

import error.AppError as ErrorInfo

/**
 * 主题保存重命名错误
 */
class ThemeSaveRenameError : ErrorInfo()
