package com.lanlatix.frame.network.data

import base.AppError

internal class NetworkSocketEmptyCallError : AppError()
