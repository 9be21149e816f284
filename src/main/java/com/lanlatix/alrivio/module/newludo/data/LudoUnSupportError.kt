/*
 * Defines an error whose message is read from the ludo_un_support_tip string resource each time
 * one is constructed.
 */
package com.lanlatix.alrivio.module.newludo.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class LudoUnSupportError : AppError(ResourceUtil.getString(R.string.ludo_un_support_tip))
