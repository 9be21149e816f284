/*
 * An AppError whose message is the gift_backpack_send_user_num_limit string, looked up through
 * ResourceUtils at each construction.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class GiftSendCustomIdUserLimitedError : ErrorInfo(ResourceUtils.getString(R.string.gift_backpack_send_user_num_limit))
