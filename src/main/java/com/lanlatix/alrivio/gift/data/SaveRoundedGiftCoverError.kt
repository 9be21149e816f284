package com.lanlatix.alrivio.gift.data

import error.ErrorInfo

/**
 * This has no message text, so callers supply or ignore display wording.
 */
class SaveRoundedGiftCoverError : ErrorInfo()
