/*
 * Declares an AppError subclass whose fixed message is looked up from string resources when
 * instantiated.
 */
package com.lanlatix.alrivio.operation.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.operation.R
import error.AppError as ErrorInfo

class ActivityCanNotStartCpNoGroupError : ErrorInfo(ResourceUtils.getString(R.string.operation_activity_cannot_start_cp_no_group))
