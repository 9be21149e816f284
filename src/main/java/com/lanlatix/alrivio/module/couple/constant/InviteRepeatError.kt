/*
 * An AppError whose message is the couple_repeat_invite string, read at construction.
 */
package com.lanlatix.alrivio.module.couple.constant

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class InviteRepeatError : AppError(ResourceUtil.getString(R.string.couple_repeat_invite))
