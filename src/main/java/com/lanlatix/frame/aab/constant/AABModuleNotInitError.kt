package com.lanlatix.frame.aab.constant

import com.lanlatix.frame.base2.R
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import error.AppError

/** 模块没有初始化 */
class AABModuleNotInitError : AppError(ResourceUtil.getString(
    R.string.aab_module_not_init
))
