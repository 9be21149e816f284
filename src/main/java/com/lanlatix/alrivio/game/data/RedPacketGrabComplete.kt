package com.lanlatix.alrivio.game.data

import error.ErrorInfo

/**
 * Grab-complete error created with no message.
 */
class RedPacketGrabComplete : ErrorInfo()
