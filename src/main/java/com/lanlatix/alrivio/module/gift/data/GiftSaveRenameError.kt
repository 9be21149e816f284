package com.lanlatix.alrivio.module.gift.data

import error.AppError

/**
 * 礼物保存重名
 */
class GiftSaveRenameError: AppError()
