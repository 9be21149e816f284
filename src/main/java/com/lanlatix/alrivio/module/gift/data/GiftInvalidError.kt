/*
 * Invalid-gift error whose message is read from gift_invalid when the error is created.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GiftInvalidError : AppError(
    ResourceUtil.getString(R.string.gift_invalid)
)
