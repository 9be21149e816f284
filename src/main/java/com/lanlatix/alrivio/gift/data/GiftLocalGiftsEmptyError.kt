/*
 * An AppError subclass built through its no-argument constructor, passing no message string.
 */
package com.lanlatix.alrivio.gift.data

import error.AppError as ErrorInfo

class GiftLocalGiftsEmptyError : ErrorInfo()
