package com.lanlatix.alrivio.module.gift.data

import apperror.AppError

/**
 * Built with no message argument, unlike the other gift errors here.
 */
class GiftLocalGiftsEmptyError : AppError()
