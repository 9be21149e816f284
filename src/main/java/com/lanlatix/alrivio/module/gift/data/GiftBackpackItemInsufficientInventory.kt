/*
 * Defines an AppError whose message is the localized insufficient-inventory string.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * The message string is looked up each time an instance is created.
 */
class GiftBackpackItemInsufficientInventory : AppError(
    ResourceUtil.getString(R.string.gift_insufficient_inventory)
)
