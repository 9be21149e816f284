package com.lanlatix.frame.base

import error.AppError

//IO错误
class CommonIOError(override val exception: Throwable) : AppError()
