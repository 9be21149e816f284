/*
 * An AppError subtype built with the no-argument constructor that adds no fields.
 */
package com.lanlatix.alrivio.gift.data

import error.AppError as ErrorInfo

class GiftSaveRenameError : ErrorInfo()
