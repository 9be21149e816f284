package com.lanlatix.alrivio.message.match.constant

import common.ErrorInfo

/**
 * Error type carrying no fields; callers distinguish it by its class alone.
 */
class ChatMatchMustSetTags : ErrorInfo()
