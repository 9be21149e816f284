/*
 * Defines the error for a repeated activity start time; its message comes from the
 * party_select_create_time_repeat string resource.
 */
package com.lanlatix.alrivio.party.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.party.R
import error.AppError as ErrorInfo

class ActivityCreateTimeRepeatError : ErrorInfo(ResourceUtils.getString(R.string.party_select_create_time_repeat))
