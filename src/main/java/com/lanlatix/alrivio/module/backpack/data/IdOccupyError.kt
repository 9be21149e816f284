/*
 * An AppError whose message is the localized backpack_gift_id_has_been_customize string, looked up
 * each time an instance is built.
 */
package com.lanlatix.alrivio.module.backpack.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class IdOccupyError : AppError(ResourceUtil.getString(R.string.backpack_gift_id_has_been_customize))
