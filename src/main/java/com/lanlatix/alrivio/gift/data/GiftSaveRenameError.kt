package com.lanlatix.alrivio.gift.data

import error.ErrorInfo

/**
 * This carries no message, unlike the send errors, which take localized text.
 */
class GiftSaveRenameError : ErrorInfo()
