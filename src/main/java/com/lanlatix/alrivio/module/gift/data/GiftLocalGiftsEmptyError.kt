/*
 * Error type that calls AppError's no-argument constructor and adds no members.
 */
package com.lanlatix.alrivio.module.gift.data

import error.AppError

class GiftLocalGiftsEmptyError : AppError()
