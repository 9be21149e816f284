package com.lanlatix.frame.base

import error.AppError

//超时错误
class CommonTimeoutError : AppError()
