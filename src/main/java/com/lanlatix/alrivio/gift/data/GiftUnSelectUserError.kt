/*
 * An AppError carrying the room_un_select_user string, resolved through ResourceUtils at each
 * construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftUnSelectUserError : ErrorInfo(ResourceUtils.getString(R.string.room_un_select_user))
