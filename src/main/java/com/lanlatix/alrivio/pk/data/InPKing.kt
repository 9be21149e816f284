/*
 * Error whose message is the localized pk_in_pking_tip string resource.
 */
package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

class InPKing : ErrorInfo(ResourceUtils.getString(R.string.pk_in_pking_tip))
