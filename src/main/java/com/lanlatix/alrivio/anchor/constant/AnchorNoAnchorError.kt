package com.lanlatix.alrivio.anchor.constant

import errors.ErrorInfo

/**
 * No message is passed; only the type distinguishes this error.
 */
class AnchorNoAnchorError : ErrorInfo()
