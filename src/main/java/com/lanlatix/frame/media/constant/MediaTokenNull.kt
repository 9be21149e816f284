package com.lanlatix.frame.media.constant

import app.settings.AppError

/**
 * Returned when a join is attempted without a token.
 */
class MediaTokenNull : AppError()
