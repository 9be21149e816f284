package com.lanlatix.alrivio.gift.data

import errors.ErrorInfo

/**
 * Carries no message, unlike the other gift errors.
 */
class GiftLocalGiftsEmptyError : ErrorInfo()
