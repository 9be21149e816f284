/*
 * Anchor error built with AppError's defaults; it passes no message of its own.
 */
package com.lanlatix.alrivio.anchor.constant

import error.AppError as ErrorInfo

class AnchorNoAnchorError : ErrorInfo()
