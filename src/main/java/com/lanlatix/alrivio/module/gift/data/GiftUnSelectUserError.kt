package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * 未选人送礼错误异常
 */
class GiftUnSelectUserError: AppError(ResourceUtil.getString(R.string.room_un_select_user))
