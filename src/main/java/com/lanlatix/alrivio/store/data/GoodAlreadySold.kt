package com.lanlatix.alrivio.store.data

import base.ErrorInfo

/**
 * Error with no message for goods that are already sold.
 */
class GoodAlreadySold : ErrorInfo()
