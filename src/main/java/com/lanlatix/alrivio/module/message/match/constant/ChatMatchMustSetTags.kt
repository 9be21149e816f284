/*
 * Marker AppError with no message, identified by its class rather than by text.
 */
package com.lanlatix.alrivio.module.message.match.constant

import error.AppError

class ChatMatchMustSetTags : AppError()
