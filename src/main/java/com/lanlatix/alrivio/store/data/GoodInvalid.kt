/*
 * Empty subclass of the imported AppError, referenced here as ErrorInfo.
 */
package com.lanlatix.alrivio.store.data

import error.AppError as ErrorInfo

class GoodInvalid: ErrorInfo()
