/*
 * An AppError whose message is the zalvovo_un_support_tip string, looked up at construction.
 */
package com.lanlatix.alrivio.zalvovo.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class ZalvoVoUnSupportError(): AppError(ResourceUtil.getString(R.string.zalvovo_un_support_tip))
