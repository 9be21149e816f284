/*
 * Store error for an invalid good, built without a message argument.
 */
package com.lanlatix.alrivio.module.store.data

import error.AppError

class GoodInvalid : AppError()
