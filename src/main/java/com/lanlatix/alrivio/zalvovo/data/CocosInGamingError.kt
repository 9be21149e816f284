/*
 * An AppError with no message that carries an optional extra as its data.
 */
package com.lanlatix.alrivio.zalvovo.data

import error.AppError

class CocosInGamingError(extra: Any? = null): AppError(data = extra)
