package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * PK邀请者不在房间内
 */
class PKInviteNoInRoom : ErrorInfo(ResourceUtils.getString(R.string.pk_invite_not_in_room))
