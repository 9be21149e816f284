package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * PK already over
 */
class PKOver : ErrorInfo(ResourceUtils.getString(R.string.pk_over_tip))
