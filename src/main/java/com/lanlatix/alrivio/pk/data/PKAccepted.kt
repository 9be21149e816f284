package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * PK邀请已被接受
 */
class PKAccepted : ErrorInfo(ResourceUtils.getString(R.string.pk_accepted_tip))
