/*
 * AppError subclass with no message, used as a distinct failure type.
 */
package com.lanlatix.alrivio.module.gift.data

import error.AppError

class SaveRoundedGiftCoverError : AppError()
