package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

//库存不足
class GiftBackpackItemInsufficientInventory : ErrorInfo(ResourceUtils.getString(R.string.gift_insufficient_inventory))
