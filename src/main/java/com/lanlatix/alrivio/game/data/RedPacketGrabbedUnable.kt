/*
 * An ErrorInfo subclass created through the base type's no-argument constructor.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RedPacketGrabbedUnable : ErrorInfo()
