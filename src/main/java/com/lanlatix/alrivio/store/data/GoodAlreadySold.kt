/*
 * Marker error built with no arguments, so it carries no message of its own.
 */
package com.lanlatix.alrivio.store.data

import error.AppError as ErrorInfo

class GoodAlreadySold : ErrorInfo()
