/*
 * AppError subclass whose msg is supplied when it is constructed.
 */
package com.lanlatix.frame.media.constant

import error.AppError

class JoinChannelError(override val msg: String): AppError()
