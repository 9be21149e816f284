package com.lanlatix.frame.media.constant

import app.settings.AppError

/**
 * Returned when a join is attempted without a channel name.
 */
class MediaChannelNameNull : AppError()
