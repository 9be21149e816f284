/*
 * Adds no fields to AppError, so its class identifies the error.
 */
package com.lanlatix.frame.media.constant

import error.AppError

class MediaChannelNameNull : AppError()
