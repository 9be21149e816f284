package com.lanlatix.alrivio.game.data

import error.ErrorInfo

/**
 * Error for a grab that cannot be made; it carries no message.
 */
class RedPacketGrabbedUnable : ErrorInfo()
