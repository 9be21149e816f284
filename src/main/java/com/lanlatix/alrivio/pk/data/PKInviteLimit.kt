package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * PK 受邀方拒绝次数过多，禁止邀请
 */
class PKInviteLimit : ErrorInfo(ResourceUtils.getString(R.string.pk_invite_limit_for_reject_too_much))
