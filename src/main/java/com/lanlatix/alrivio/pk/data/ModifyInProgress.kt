package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * 设置进行中，不能修改
 */
class ModifyInProgress : ErrorInfo(ResourceUtils.getString(R.string.pk_setup_in_progress_tip))
